/*
 * Supplies the Application as Context and a component-wide ProfileManager.
 */
package br.com.misavo.thecrimsrio.di.module

import android.app.Application
import android.content.Context
import br.com.misavo.thecrimsrio.manager.ProfileManager
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule(val application: Application) {

    @Provides
    fun provideApplicationContext(): Context {
        return application
    }

    @Provides
    @Singleton
    fun provideProfileManager(): ProfileManager {
        return ProfileManager()
    }
}
