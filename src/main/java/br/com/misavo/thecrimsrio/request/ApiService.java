/*
 * Retrofit interface for the game server's HTTP endpoints; Retrofit builds the implementation, so
 * each method's annotations alone decide its HTTP method, path, headers, query and form fields.
 * Paths without the /v1 prefix return ModelRest wrapper types, while every /v1 path returns a bare
 * entity or list. Methods returning rx Observable need an RxJava call adapter on the Retrofit
 * instance and send their request only when subscribed. Call methods send on execute or enqueue,
 * and each Call runs once.
 */
package br.com.misavo.thecrimsrio.request;

import br.com.misavo.thecrimsrio.entity.Factory;
import br.com.misavo.thecrimsrio.entity.Hooker;
import br.com.misavo.thecrimsrio.entity.MyFactory;
import br.com.misavo.thecrimsrio.entity.MyHooker;
import br.com.misavo.thecrimsrio.entity.Profile;
import br.com.misavo.thecrimsrio.entity.Ranking;
import br.com.misavo.thecrimsrio.model.AvcModelRest;
import br.com.misavo.thecrimsrio.model.DefaultModelRest;
import br.com.misavo.thecrimsrio.model.EquipModelRest;
import br.com.misavo.thecrimsrio.model.FeedModelRest;
import br.com.misavo.thecrimsrio.model.FightModelRest;
import br.com.misavo.thecrimsrio.model.ProfileModelRest;
import br.com.misavo.thecrimsrio.model.ProfilesModelRest;
import br.com.misavo.thecrimsrio.model.RoundModelRest;
import br.com.misavo.thecrimsrio.model.ThiefLocalModelRest;
import br.com.misavo.thecrimsrio.model.ThiefStealModelRest;
import br.com.misavo.thecrimsrio.model.TokenModelRest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    /**
     * Paths with no leading slash resolve under the base URL's path, while paths starting with /
     * replace it: with a base URL ending in /api/, this calls /api/token but getProfiles calls
     * /profile/. Only the fb_token query is sent, with no Authorization header.
     */
    @GET("token")
    Observable<TokenModelRest> getToken(@Query("fb_token") String facebookToken);

    /**
     * The Authorization value is sent exactly as given, so callers must supply the full header
     * text.
     */
    @GET("/profile/")
    Call<ProfilesModelRest> getProfiles(@Header("Authorization") String authorization);

    @GET("profile/me")
    Observable<ProfileModelRest> getProfile(@Header("Authorization") String authorization);

    /**
     * Like getAvc, this request carries no Authorization header.
     */
    @GET("round/")
    Observable<RoundModelRest> getRound();

    @FormUrlEncoded
    @POST("update_device")
    Call<DefaultModelRest> postUpdateDevice(@Header("Authorization") String authorization,
                                            @Field("token") String token);

    @POST("profile/rechargeruby/")
    Call<ProfileModelRest> postProfileRechargeRuby(@Header("Authorization") String authorization);

    @GET("/blog")
    Call<FeedModelRest> getFeeds(@Header("Authorization") String authorization);

    /**
     * Int queries are written in decimal, so with_itens 1 and permanente 0 request
     * item/categorias/?with_itens=1&permanente=0.
     */
    @GET("item/categorias/")
    Call<EquipModelRest> getEquips(@Header("Authorization") String authorization,
                                                     @Query("with_itens") int with_itens,
                                                     @Query("permanente") int permanente);

    @POST("item/equip/{id}/")
    Call<ProfileModelRest> postEquipItem(@Header("Authorization") String authorization,
                                                       @Path("id") int id);

    /**
     * Both numbers fill path segments: id 5 with quantity 3 posts to item/buy/5/qt/3/.
     */
    @POST("item/buy/{id}/qt/{qt}/")
    Call<ProfileModelRest> postBuyItem(@Header("Authorization") String authorization,
                                                         @Path("id") int id,
                                                         @Path("qt") int quantity);

    @POST("item/sell/{id}/")
    Call<ProfileModelRest> postSellItem(@Header("Authorization") String authorization,
                                                     @Path("id") int id);

    /**
     * attackId is a String path segment, which Retrofit URL-encodes.
     */
    @POST("fight/{enemy_id}/{attack_id}/")
    Call<FightModelRest> postFight(@Header("Authorization") String authorization,
                                                  @Path("enemy_id") int enemyId,
                                                  @Path("attack_id") String attackId);

    @GET("roubo/lugar")
    Call<ThiefLocalModelRest> getThiefLocal(@Header("Authorization") String authorization);

    @FormUrlEncoded
    @POST("roubo/roubar")
    Call<ThiefStealModelRest> postThiefSteal(@Header("Authorization") String authorization,
                                                     @Field("lugar_id") int lugarId);

    /**
     * The /v1 methods deliver the decoded body directly, with no success flag or message. With the
     * RxJava adapter, a non-2xx reply reaches subscribers as an error instead.
     */
    @GET("/v1/hooker")
    Observable<List<Hooker>> getHookers(@Header("Authorization") String authorization);

    @POST("/v1/hooker/buy/{id}")
    Observable<Profile> postBuyHooker(@Header("Authorization") String authorization,
                                      @Path("id") int id);

    @POST("/v1/hookerprofile/withdraw/{id}")
    Observable<Profile> postWithdrawMyHooker(@Header("Authorization") String authorization,
                                             @Path("id") int id);

    @GET("/v1/hookerprofile")
    Observable<List<MyHooker>> getMyHookers(@Header("Authorization") String authorization);

    @GET("/v1/factory")
    Observable<List<Factory>> getFactories(@Header("Authorization") String authorization);

    @POST("/v1/factory/buy/{id}")
    Observable<Profile> postBuyFactory(@Header("Authorization") String authorization,
                                      @Path("id") int id);

    @POST("/v1/factoryprofile/withdraw/{id}")
    Observable<Profile> postWithdrawMyFactory(@Header("Authorization") String authorization,
                                             @Path("id") int id);

    @GET("/v1/factoryprofile")
    Observable<List<MyFactory>> getMyFactories(@Header("Authorization") String authorization);

    @GET("avc/")
    Observable<AvcModelRest> getAvc();

    @GET("/v1/profile/ranking/fight")
    Observable<List<Ranking>> getRankingFight(@Header("Authorization") String authorization);

    @GET("/v1/profile/ranking/respect")
    Observable<List<Ranking>> getRankingRespect(@Header("Authorization") String authorization);

    @GET("/v1/profile/ranking/money")
    Observable<List<Ranking>> getRankingMoney(@Header("Authorization") String authorization);

    @GET("/v1/profile/ranking/theft")
    Observable<List<Ranking>> getRankingTheft(@Header("Authorization") String authorization);

    @POST("/v1/profile/packagevipweek")
    Observable<Profile> postPackageVipWeek(@Header("Authorization") String authorization);

    @POST("/v1/profile/packagevipmonth")
    Observable<Profile> postPackageVipMonth(@Header("Authorization") String authorization);

    /**
     * Unlike postProfileRechargeRuby, which posts to profile/rechargeruby/ with no amount and
     * returns a Call, this puts the amount in the path: 100 gives /v1/profile/rechargeruby/100.
     */
    @POST("/v1/profile/rechargeruby/{amount}")
    Observable<Profile> postRechargeRuby(@Header("Authorization") String authorization, @Path("amount") int amount);
}
