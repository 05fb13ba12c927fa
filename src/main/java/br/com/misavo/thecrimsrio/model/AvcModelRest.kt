/*
 * REST response whose data payload is a single Avc, plus status fields.
 */
package br.com.misavo.thecrimsrio.model

import br.com.misavo.thecrimsrio.entity.Avc

class AvcModelRest(
        val data: Avc,
        success: Boolean,
        message: String
) : DefaultModelRest(success, message)
