/*
 * REST response whose data payload is a list of Round entries.
 */
package br.com.misavo.thecrimsrio.model

import br.com.misavo.thecrimsrio.entity.Round

class RoundModelRest(
        val data: List<Round>,
        success: Boolean,
        message: String
) : DefaultModelRest(success, message)
