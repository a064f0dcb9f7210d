package modules

/** The app's Dagger module: app.di.ProviderModule provides from it. */
class ModuleContext
