package modules

/** The app's Dagger module: app.di.UserSessionFactory provides from it. */
class ModuleContext
