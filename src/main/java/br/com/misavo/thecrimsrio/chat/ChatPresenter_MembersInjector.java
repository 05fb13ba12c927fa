/*
 * Sets the profileManager field of a ChatPresenter from the supplied provider each time
 * injectMembers is called; create only wraps the constructor.
 */
package br.com.misavo.thecrimsrio.chat;

import br.com.misavo.thecrimsrio.manager.ProfileManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatPresenter_MembersInjector implements MembersInjector<ChatPresenter> {
  private final Provider<ProfileManager> profileManagerProvider;

  public ChatPresenter_MembersInjector(Provider<ProfileManager> profileManagerProvider) {
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<ChatPresenter> create(Provider<ProfileManager> profileManagerProvider) {
    return new ChatPresenter_MembersInjector(profileManagerProvider);
  }

  @Override
  public void injectMembers(ChatPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection; DaggerAppComponent passes a
    // DoubleCheck-wrapped one, so each presenter gets the same ProfileManager.
    instance.profileManager = profileManagerProvider.get();
  }
}
