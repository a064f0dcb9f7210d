/*
 * Provides the current UserSession as a Dagger Factory. get() hands the stored ModuleContext to
 * the static provideUserSession, which checks that module is not null and then reads
 * UserSession.instance at every call instead of caching it.
 */
package app.di;

import dagger.internal.Factory;

import java.util.Objects;

import modules.ModuleContext;

import app.order.db.UserSession;

public final class UserSessionFactory implements Factory<UserSession> {
  private final ModuleContext module;

  public UserSessionFactory(ModuleContext module) {
    this.module = module;
  }

  @Override
  public UserSession get() {
    // Each call delegates anew, so a session replaced later is the one returned.
    return provideUserSession(module);
  }

  public static UserSession provideUserSession(ModuleContext module) {
    Objects.requireNonNull(module);
    UserSession session = UserSession.instance;
    // Throws if the session is null, so callers of this provider never receive null.
    Objects.requireNonNull(session, "Cannot return null from a non-@Nullable @Provides method");
    return session;
  }
}
