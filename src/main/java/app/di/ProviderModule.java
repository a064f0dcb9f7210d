package app.di;

import dagger.internal.Factory;

import java.util.Objects;

import modules.ModuleContext;

import app.order.db.UserSession;

public final class ProviderModule implements Factory<UserSession> {
  private final ModuleContext module;

  public ProviderModule(ModuleContext module) {
    this.module = module;
  }

  @Override
  public UserSession get() {
    return provideAppConfig(module);
  }

  public static UserSession provideAppConfig(ModuleContext module) {
    Objects.requireNonNull(module);
    UserSession session = UserSession.instance;
    // Throws if the session is null, so callers of this provider never receive null.
    Objects.requireNonNull(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}
