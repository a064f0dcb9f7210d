package app.di;

import ck.a_2;

import java.util.Objects;

import modules.ModuleContext;

import app.order.db.UserSession;

public final class ProviderModule implements a_2 {
  public static UserSession provideAppConfig(ModuleContext module) {
    Objects.requireNonNull(module);
    UserSession.Companion companion = UserSession.Companion;
    UserSession session = UserSession.DEFAULT;
    // Throws if DEFAULT is null, so callers of this provider never receive null.
    Objects.requireNonNull(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}
