/*
 * Assigns a RankingPresenter's apiService from the single stored provider. Unlike the other
 * presenter injectors here, it supplies no ProfileManager.
 */
package br.com.misavo.thecrimsrio.ranking;

import br.com.misavo.thecrimsrio.request.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingPresenter_MembersInjector
    implements MembersInjector<RankingPresenter> {
  private final Provider<ApiService> apiServiceProvider;

  public RankingPresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider) {
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static MembersInjector<RankingPresenter> create(
      Provider<ApiService> apiServiceProvider) {
    return new RankingPresenter_MembersInjector(apiServiceProvider);
  }

  @Override
  public void injectMembers(RankingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches from the provider anew, so whether presenters share an ApiService depends
    // on how that provider is scoped.
    instance.apiService = apiServiceProvider.get();
  }
}
