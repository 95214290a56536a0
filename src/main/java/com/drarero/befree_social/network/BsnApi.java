/*
 * Declares the Retrofit endpoints of the backend REST API: login and user profiles, regions,
 * cities, shops and departments, training content, chat, news posts, photo reports, comments,
 * likes, favourites and file uploads. Retrofit builds the implementation at runtime, and each
 * method returns an RxJava stream that sends its request when subscribed. Every endpoint except
 * login takes the session token as the x-auth-token header, so a token must be at hand before any
 * other call. Most calls wrap the result in Response, so HTTP error statuses arrive as values the
 * caller must check with isSuccessful. Calls typed only by their body, or returning Single or
 * Completable, signal a non-2xx status as an HttpException error.
 */
package com.drarero.befree_social.network;

import com.drarero.befree_social.entities.pojo.Avatar;
import com.drarero.befree_social.entities.pojo.CommentImage;
import com.drarero.befree_social.entities.pojo.FavoriteContent;
import com.drarero.befree_social.entities.pojo.PhotoReport;
import com.drarero.befree_social.entities.pojo.Post;
import com.drarero.befree_social.entities.pojo.PreviewUpload;
import com.drarero.befree_social.entities.pojo.Shop;
import com.drarero.befree_social.entities.pojo.UploadedFile;
import com.drarero.befree_social.entities.pojo.UploadedImage;
import com.drarero.befree_social.entities.pojo.User;
import com.drarero.befree_social.entities.pojo.UserCheckable;
import com.drarero.befree_social.entities.requests.CommentRequest;
import com.drarero.befree_social.entities.requests.LoginRequest;
import com.drarero.befree_social.entities.requests.NewFavoriteContent;
import com.drarero.befree_social.entities.requests.NewPostRequest;
import com.drarero.befree_social.entities.requests.RotateImageRequest;
import com.drarero.befree_social.entities.requests.UserDevice;
import com.drarero.befree_social.entities.responses.ActualVersionsResponse;
import com.drarero.befree_social.entities.responses.BaseResponse;
import com.drarero.befree_social.entities.responses.ChatAuthResponse;
import com.drarero.befree_social.entities.responses.CitiesListResponse;
import com.drarero.befree_social.entities.responses.CommentsResponse;
import com.drarero.befree_social.entities.responses.CurrentUserResponse;
import com.drarero.befree_social.entities.responses.DepartmentsListResponse;
import com.drarero.befree_social.entities.responses.EducationSectionsResponse;
import com.drarero.befree_social.entities.responses.EducationStagesResponse;
import com.drarero.befree_social.entities.responses.LikesResponse;
import com.drarero.befree_social.entities.responses.LoginResponse;
import com.drarero.befree_social.entities.responses.NewNotificationsResponse;
import com.drarero.befree_social.entities.responses.NewsFeedResponse;
import com.drarero.befree_social.entities.responses.PhotoreportCategoriesResponse;
import com.drarero.befree_social.entities.responses.PhotoreportListResponse;
import com.drarero.befree_social.entities.responses.PhotoreportResponse;
import com.drarero.befree_social.entities.responses.PostResponse;
import com.drarero.befree_social.entities.responses.PreviewImagesResponse;
import com.drarero.befree_social.entities.responses.RepliesCommentsResponse;
import com.drarero.befree_social.entities.responses.RepliesLikeResponse;
import com.drarero.befree_social.entities.responses.ShopsListResponse;
import com.drarero.befree_social.entities.responses.TrainingContentSearchResponse;
import com.drarero.befree_social.entities.responses.TrainingStageResponse;
import com.drarero.befree_social.entities.responses.UploadedImageResponse;
import com.drarero.befree_social.entities.responses.UserAvatarResponse;
import com.drarero.befree_social.entities.responses.UsersCheckableListResponse;
import com.drarero.befree_social.entities.responses.UsersListResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * REST API service interface
 */
public interface BsnApi {

    /**
     * Header name that every authenticated endpoint uses for the session token. Retrofit leaves
     * out a header whose value is null, so passing a null token sends the request with no token at
     * all.
     */
    String AUTH_HEADER = "x-auth-token";

    /**
     * Sends the credentials as the request body, serialized by the configured converter. Because
     * the reply is wrapped in Response, a rejected login arrives as a non-successful Response
     * rather than through onError.
     */
    @POST("users/login")
    Observable<Response<LoginResponse>> login(@Body LoginRequest request);

    /**
     * Takes no id, so the server picks the user from the token alone. getUserProfile below returns
     * the same response type for any user id.
     */
    @GET("users/current")
    Observable<Response<CurrentUserResponse>> getCurrentUser(@Header(AUTH_HEADER) String authToken);

    /**
     * The user id is a primitive long, so it can never be null and always fills the path segment.
     */
    @PUT("users/{id}/avatar")
    Observable<Response<UserAvatarResponse>> putNewUserAvatar(@Path("id") long userId,
                                                              @Body Avatar body,
                                                              @Header(AUTH_HEADER) String auth);

    /**
     * Sends the whole User object as the PUT body. The reply uses the same type as getCurrentUser,
     * so the caller can refresh its copy of the current user from it.
     */
    @PUT("users/{id}")
    Observable<Response<CurrentUserResponse>> saveUserDescription(@Path("id") long userId,
                                                        @Body User user,
                                                        @Header(AUTH_HEADER) String authToken);

    /**
     * Takes only the token and sends no query parameters. The reply is decoded as
     * NewNotificationsResponse.
     */
    @GET("users/state")
    Observable<Response<NewNotificationsResponse>> getUserState(@Header(AUTH_HEADER) String authToken);


    //---------------------REGIONS--------------------


    @GET("departments/region/paged")
    Observable<Response<DepartmentsListResponse>> getDepartmentRegions(@Header(AUTH_HEADER) String authToken);

    /**
     * The three region methods share one path and differ only in the query parameters they send.
     * The one above sends none, this one adds page, size and a text filter, and the next one
     * leaves the filter out. Retrofit drops a null query string from the URL, so passing null here
     * sends the same request as the next overload.
     */
    @GET("departments/region/paged")
    Observable<Response<DepartmentsListResponse>> getDepartmentRegionsPage(@Query("page") int page,
                                                              @Query("size") int pageSize,
                                                              @Query("query") String query,
                                                              @Header(AUTH_HEADER) String authToken);

    /**
     * page and size are primitive ints, so they are always sent, even when zero.
     */
    @GET("departments/region/paged")
    Observable<Response<DepartmentsListResponse>> getDepartmentRegionsPage(@Query("page") int page,
                                                              @Query("size") int pageSize,
                                                              @Header(AUTH_HEADER) String authToken);

    //---------------------CITIES--------------------

    @GET("location/cities")
    Observable<Response<CitiesListResponse>> getCitiesPage(@Query("page") int page,
                                                           @Query("size") int pageSize,
                                                           @Header(AUTH_HEADER) String authToken);

    /**
     * Same path as the plain cities page, with an extra name filter. When cityName is null
     * Retrofit leaves it out, which gives the same request as the overload above.
     */
    @GET("location/cities")
    Observable<Response<CitiesListResponse>> getCitiesPage(@Query("page") int page,
                                                           @Query("size") int pageSize,
                                                           @Query("name") String cityName,
                                                           @Header(AUTH_HEADER) String authToken);


    //---------------------SHOPS---------------------


    @GET("departments/shop/paged")
    Observable<Response<ShopsListResponse>> getShopsPage(@Query("page") int page,
                                                         @Query("size") int pageSize,
                                                         @Query("query") String query,
                                                         @Header(AUTH_HEADER) String authToken);

    /**
     * cityId is a primitive long, so the city filter is always sent and cannot express "no city".
     * Use the overload above for that.
     */
    @GET("departments/shop/paged")
    Observable<Response<ShopsListResponse>> getShopsPage(@Query("page") int page,
                                                         @Query("size") int pageSize,
                                                         @Query("city") long cityId,
                                                         @Query("query") String query,
                                                         @Header(AUTH_HEADER) String authToken);

    /**
     * Retrofit appends query parameters in declaration order, and both ids are primitives that are
     * always sent. For example, page 0, size 20, cityId 5, regionId 2 and a null query request
     * departments/shop/paged?page=0&size=20&city=5&region=2.
     */
    @GET("departments/shop/paged")
    Observable<Response<ShopsListResponse>> getShopsPage(@Query("page") int page,
                                                         @Query("size") int pageSize,
                                                         @Query("city") long cityId,
                                                         @Query("region") long regionId,
                                                         @Query("query") String query,
                                                         @Header(AUTH_HEADER) String authToken);

    /**
     * Calls the same shop endpoint filtered by region, but decodes the reply as
     * DepartmentsListResponse instead of ShopsListResponse. Both response classes therefore have
     * to fit that endpoint's JSON.
     */
    @GET("departments/shop/paged")
    Observable<Response<DepartmentsListResponse>> getRegionShopsPage(@Query("page") int page,
                                                                     @Query("size") int pageSize,
                                                                     @Query("region") long regionId,
                                                                     @Query("query") String query,
                                                                     @Header(AUTH_HEADER) String authToken);

    //--------------------DEPARTMENTS-----------------------------

    @GET("departments/paged")
    Observable<Response<DepartmentsListResponse>> getDepartmentsPage(@Query("page") int page,
                                                                     @Query("size") int pageSize,
                                                                     @Query("type") String type,
                                                                     @Header(AUTH_HEADER) String authToken);
    /**
     * type and name are Strings, so Retrofit leaves either one out of the URL when it is null.
     */
    @GET("departments/paged")
    Observable<Response<DepartmentsListResponse>> getDepartmentsPage(@Query("page") int page,
                                                                     @Query("size") int pageSize,
                                                                     @Query("type") String type,
                                                                     @Query("name") String name,
                                                                     @Header(AUTH_HEADER) String authToken);

    /**
     * Unlike most calls, this one is typed by the body alone, so a non-2xx status reaches the
     * subscriber as an HttpException rather than as a Response value. The boxed id must not be
     * null, because Retrofit throws IllegalArgumentException for a null path value before sending
     * anything.
     */
    @GET("departments/{id}")
    Observable<BaseResponse<Shop>> getShopDetails
            (@Path("id") Long id, @Header(AUTH_HEADER) String authToken);

    /**
     * Pages entries listed under one department id, optionally narrowed by type. The id must be
     * non-null for the path, while page and size are always sent.
     */
    @GET("departments/{id}/paged")
    Observable<Response<DepartmentsListResponse>> getDepartmentDetails
            (@Path("id") Long id, @Query("page") int page, @Query("size") int pageSize,
             @Query("type") String type, @Header(AUTH_HEADER) String authToken);


    //-------------------- TRAINING -----------------------


    @GET("training/section/{id}")
    Observable<Response<EducationStagesResponse>> getEduSectionStage
            (@Path("id") long id, @Header(AUTH_HEADER) String authToken);

    /**
     * Sends no paging parameters, only the token.
     */
    @GET("training/sections")
    Observable<Response<EducationSectionsResponse>> getEduSections(@Header(AUTH_HEADER) String authToken);

    /**
     * The id is a primitive long placed in the path, so it is never null. A missing stage can only
     * show up as a non-successful Response.
     */
    @GET("training/stage/{id}")
    Observable<Response<TrainingStageResponse>> getEduStageContent(@Path("id") long id,
                                                               @Header(AUTH_HEADER) String authToken);

    /**
     * The parameters come in the order query, page, size, unlike the page-first order of the
     * department and shop searches. Callers moving between these methods must not swap the
     * arguments. A null query is left out of the URL.
     */
    @GET("training/content/paged")
    Observable<Response<TrainingContentSearchResponse>> getEduSearchResult(@Query("query") String query,
                                                                           @Query("page") int page,
                                                                           @Query("size") int size,
                                                                           @Header(AUTH_HEADER) String authToken);


    //-------------------- CHAT ------------------------------

    @GET("chat/url")
    Observable<Response<BaseResponse<String>>> getChatUrl(@Header(AUTH_HEADER) String authToken);

    /**
     * Both chat calls take only the token. The URL call above wraps its string in the generic
     * BaseResponse, while this one uses its own response class.
     */
    @GET("chat/auth")
    Observable<Response<ChatAuthResponse>> getChatAuth(@Header(AUTH_HEADER) String authToken);

    /**
     * As a Completable, this call ignores any response body and only completes or fails, with
     * non-2xx statuses delivered as HttpException. Retrofit URL-encodes the token into the path
     * segment and throws before sending if it is null.
     */
    @DELETE("users/current/devices/{fcmToken}")
    Completable deleteFcmToken(@Path("fcmToken") String fcmToken,
                               @Header(AUTH_HEADER) String authToken);

    /**
     * The reply is decoded into the same UserDevice type that is sent as the body. Because there
     * is no Response wrapper, HTTP failures end the stream through onError.
     */
    @POST("users/current/devices")
    Observable<UserDevice> saveFcmToken(@Body UserDevice deviceId,
                                                  @Header(AUTH_HEADER) String authToken);


    //---------------------- NEWS ----------------------------


    @GET("posts")
    Observable<Response<NewsFeedResponse>> getPostsPage(
            @Query("page") int pageNumber, @Query("size") int pageSize, @Header(AUTH_HEADER) String authToken);

    /**
     * Pages posts for one department, with the same page and size parameters as the general feed.
     * The boxed id must be non-null for the path.
     */
    @GET("posts/department/{id}")
    Observable<Response<NewsFeedResponse>> getDepartmentPosts
            (@Path("id") Long id, @Query("page") int pageNumber, @Query("size") int pageSize, @Header(AUTH_HEADER) String authToken);

    /**
     * Returns one post wrapped in Response. A null postId makes Retrofit throw
     * IllegalArgumentException before any request is made.
     */
    @GET("posts/{postId}")
    Observable<Response<PostResponse>> getPost
            (@Path("postId") Long postId, @Header(AUTH_HEADER) String authToken);


    //---------------------PHOTO REPORTS--------------------------


    @GET("photoreport/pages")
    Observable<Response<PhotoreportListResponse>> getPhotoreports(
                                                                                    @Header(AUTH_HEADER) String authToken,
                                                                                    @Query("page") int page);

    /**
     * All four list methods share photoreport/pages. This one takes boxed ids, so any of regionId,
     * cityId or shopId passed as null is dropped and only the non-null filters are sent. For
     * example, page 1 with regionId 3 and the other two null requests
     * photoreport/pages?page=1&regionId=3.
     */
    @GET("photoreport/pages")
    Observable<Response<PhotoreportListResponse>> getPhotoreportsWithFilters(
                                                                                         @Header(AUTH_HEADER) String authToken,
                                                                                         @Query("page") int page,
                                                                                         @Query("regionId") Long regionId,
                                                                                         @Query("cityId") Long cityId,
                                                                                         @Query("shopId") Long shopId);

    /**
     * Sends no page parameter. shopId and regionId are primitives and are always included.
     */
    @GET("photoreport/pages")
    Observable<Response<PhotoreportListResponse>> getPhotoreportsRegion(
                                                                                         @Header(AUTH_HEADER) String authToken,
                                                                                         @Query("shopId") long shopId,
                                                                                         @Query("regionId") long regionId);

    /**
     * Same shape as the region variant but keyed by city. Note the order here is cityId then
     * shopId, the reverse of the region variant's shopId then regionId.
     */
    @GET("photoreport/pages")
    Observable<Response<PhotoreportListResponse>> getPhotoreportsCity(@Header(AUTH_HEADER) String authToken,
                                                                      @Query("cityId") long cityId,
                                                                      @Query("shopId") long shopId);

    /**
     * In the photo report calls the token header is the first argument, unlike most endpoints,
     * where it comes last.
     */
    @GET("photoreport/{id}")
    Observable<Response<PhotoreportResponse>> getPhotoreport(@Header(AUTH_HEADER) String authToken,
                                                             @Path("id") Long photoreportId);

    /**
     * Deletes a report by id and decodes the reply with the same type as a single-report fetch.
     */
    @DELETE("photoreport/{id}")
    Observable<Response<PhotoreportResponse>> deletePhotoreport(@Header(AUTH_HEADER) String authToken,
                                                                 @Path("id") Long photoreportId);

    /**
     * Takes only the token and sends no paging or filter parameters.
     */
    @GET("photoreport/categories")
    Observable<Response<PhotoreportCategoriesResponse>> getPhotoreportCategories(@Header(AUTH_HEADER) String authToken);

    /**
     * Creates a report from the serialized PhotoReport body. Editing uses POST on the id path
     * below rather than PUT.
     */
    @POST("photoreport")
    Observable<Response<PhotoreportResponse>> postNewPhotoreport(@Header(AUTH_HEADER) String authToken,
                                                                  @Body PhotoReport photoreport);

    /**
     * Editing is a POST, not a PUT. The id comes from the path argument, which must be non-null,
     * while the body carries the new content.
     */
    @POST("photoreport/{id}")
    Observable<Response<PhotoreportResponse>> editPhotoreport(@Header(AUTH_HEADER) String authToken,
                                                               @Body PhotoReport photoreport,
                                                               @Path("id") Long photoreportId);

    /**
     * Liking and unliking are two separate POST endpoints with no body. The caller picks the call
     * that matches the desired new state instead of toggling. Both decode a raw BaseResponse.
     */
    @POST("photoreport/like/{id}")
    Observable<Response<BaseResponse>> setPhotoreportLiked
            (@Path("id") Long photoReportId, @Header(AUTH_HEADER) String authToken);

    /**
     * Counterpart of setPhotoreportLiked, with the same path shape using unlike in place of like.
     */
    @POST("photoreport/unlike/{id}")
    Observable<Response<BaseResponse>> setPhotoreportUnliked
            (@Path("id") Long photoReportId, @Header(AUTH_HEADER) String authToken);

    //---------------------OBJECTS--------------------------------------------------------------------

    @GET("images/{imageId}")
    Observable<Response<UploadedImageResponse>> getImagePreview(
                                                             @Path("imageId") long imageId,
                                                             @Header(AUTH_HEADER) String auth);

    //---------------------COMMENTS-------------------------------------------------------------------

    @GET("posts/{postId}/comments")
    Observable<Response<CommentsResponse>> getPostComments(
            @Path("postId") Long postId, @Query("page") int page, @Query("size") int size, @Header(AUTH_HEADER) String authToken);

    /**
     * Post, photo report and image comment pages use parallel paths and the same CommentsResponse
     * type; only the path prefix and id differ. A null id throws before sending.
     */
    @GET("photoreport/{photoreportId}/comments")
    Observable<Response<CommentsResponse>> getPhotoreportComments(
                                             @Path("photoreportId") Long photoreportId,
                                             @Query("page") int page, @Query("size") int size,
                                             @Header(AUTH_HEADER) String authToken);

    /**
     * Image comments follow the same page and size rules as the post and photo report variants.
     */
    @GET("images/{imageId}/comments")
    Observable<Response<CommentsResponse>> getImagesComments(
                                             @Path("imageId") Long imageId,
                                             @Query("page") int page, @Query("size") int size,
                                             @Header(AUTH_HEADER) String authToken);

    /**
     * Posting a comment returns a CommentsResponse. The CommentRequest body is shared with the
     * photo report variant and with the edit call below.
     */
    @POST("posts/{postId}/comments")
    Observable<Response<CommentsResponse>> postPostComment(@Path("postId") Long postId,
                                                           @Header(AUTH_HEADER) String auth,
                                                           @Body CommentRequest request);

    /**
     * Same request shape as postPostComment, aimed at a photo report's comment path.
     */
    @POST("photoreport/{photoreportId}/comments")
    Observable<Response<CommentsResponse>> photoreportPostComment(@Path("photoreportId") Long photoreportId,
                                                           @Header(AUTH_HEADER) String auth,
                                                           @Body CommentRequest request);

    /**
     * Image comments use their own CommentImage body type instead of CommentRequest.
     */
    @POST("images/{imageId}/comments")
    Observable<Response<CommentsResponse>> imagePostComment(@Path("imageId") Long imageId,
                                                            @Header(AUTH_HEADER) String auth,
                                                            @Body CommentImage request);

    /**
     * Edits a comment by its own id with PUT on the comments path, whether it belongs to a post, a
     * report or an image. The reply type matches the posting calls.
     */
    @PUT("comments/{commentId}")
    Observable<Response<CommentsResponse>> putPostComment(@Path("commentId") Long commentId,
                                                           @Header(AUTH_HEADER) String auth,
                                                           @Body CommentRequest request);


    //---------------LIKES----------------------------

    @POST("posts/like/{id}")
    Observable<Response<BaseResponse>> setPostLiked(@Path("id") Long postId,
                                         @Header(AUTH_HEADER) String auth);

    /**
     * Paired with setPostLiked above. Both send no body and only differ in the path word.
     */
    @POST("posts/unlike/{id}")
    Observable<Response<BaseResponse>> setPostUnliked(@Path("id") Long postId,
                                         @Header(AUTH_HEADER) String auth);

    /**
     * Sends a size but no page parameter.
     */
    @GET("posts/likes/{id}")
    Observable<Response<LikesResponse>> getPostLikes(@Path("id") Long postId,
                                                     @Query("size") int size,
                                                     @Header(AUTH_HEADER) String auth);

    /**
     * The image like and unlike calls mirror the post pair: two POST paths with no body.
     */
    @POST("images/like/{id}")
    Observable<Response<BaseResponse>> likeImage(@Path("id") Long imageId, @Header(AUTH_HEADER) String auth);

    /**
     * Counterpart of likeImage; only the path word differs.
     */
    @POST("images/unlike/{id}")
    Observable<Response<BaseResponse>> unlikeImage(@Path("id") Long imageId, @Header(AUTH_HEADER) String auth);

    /**
     * Same shape as getPostLikes. The argument is named postId, but it fills the photoreport likes
     * path.
     */
    @GET("photoreport/likes/{id}")
    Observable<Response<LikesResponse>> getPhotoreportLikes(@Path("id") Long postId,
                                                     @Query("size") int size,
                                                     @Header(AUTH_HEADER) String auth);

    //-------USERS---------

    @GET("users/paged")
    Observable<Response<UsersListResponse>> getUsers(@Query("page") int page,
                                                     @Query("size") int size,
                                                     @Header(AUTH_HEADER) String auth,
                                                     @Query("department") Long department,
                                                     @Query("name") String name);
    /**
     * Same users/paged endpoint as getUsers, with a department filter and no name filter. A null
     * departmentId is left out of the URL.
     */
    @GET("users/paged")
    Observable<Response<UsersListResponse>> getDepartmentUsers(@Query("department") Long departmentId,
                                                               @Query("page") int page,
                                                               @Query("size") int size,
                                                               @Header(AUTH_HEADER) String authToken);


    /**
     * Retrofit expands the array into one userIds parameter per element. For example, {"4","9"}
     * requests users?userIds=4&userIds=9. A null array sends no userIds parameter.
     */
    @GET("users")
    Observable<Response<BaseResponse<List<User>>>> getUsersByIds(@Header(AUTH_HEADER) String auth,
                                                                 @Query("userIds") String[] ids);

    /**
     * Same paged endpoint as getUsers, with an extra surname filter, decoded as
     * UsersCheckableListResponse. Any of department, name or surname passed as null is left out of
     * the URL.
     */
    @GET("users/paged")
    Observable<Response<UsersCheckableListResponse>> getCheckableUsers(@Query("page") int page,
                                                                      @Query("size") int size,
                                                                      @Header(AUTH_HEADER) String auth,
                                                                      @Query("department") Long department,
                                                                      @Query("name") String name,
                                                                      @Query("surname") String surname);

    /**
     * Fetches the profile of any user by id, decoded with the same type as getCurrentUser.
     */
    @GET("users/{id}")
    Observable<Response<CurrentUserResponse>> getUserProfile(@Path("id") Long userId,
                                                                       @Header(AUTH_HEADER) String auth);

    /**
     * List counterpart of getUsersByIds. Each element becomes its own userIds parameter, and the
     * result is decoded into UserCheckable objects instead of User.
     */
    @GET("users")
    Observable<Response<BaseResponse<List<UserCheckable>>>> getCheckableUsersByIds(@Header(AUTH_HEADER) String auth,
                                                                 @Query("userIds") List<String> ids);

    /**
     * The body is declared as Object, so the converter serializes whatever runtime object the
     * caller passes. As a Completable, the call discards the response body and only signals
     * success or an HttpException.
     */
    @POST("posts/{id}/pin")
    Completable changePostPinState(@Path("id") Long id, @Header(AUTH_HEADER) String auth, @Body Object body);

    /**
     * The Single emits once or fails. With no Response wrapper, a non-2xx status surfaces as
     * HttpException.
     */
    @GET("posts/pin")
    Single<BaseResponse<Post>> getPinPost(@Header(AUTH_HEADER)String auth);

    //Personal area
    @POST("users/favcontent/{id}")
    Observable<BaseResponse> setFavorite(@Path("id")long postId,@Header(AUTH_HEADER) String auth,@Body NewFavoriteContent favoriteContent);

    /**
     * Removing a content favourite uses DELETE on the same path that setFavorite POSTs to.
     */
    @DELETE("users/favcontent/{id}")
    Observable<BaseResponse> setUnfavorite(@Path("id")long postId,@Header(AUTH_HEADER) String auth);

    /**
     * The favourite type is chosen by the type query parameter, which is left out of the URL when
     * null.
     */
    @GET("users/favcontent")
    Observable<BaseResponse<List<FavoriteContent>>> getFavoritePhotos(@Query("type")String photos,
                                                                      @Header(AUTH_HEADER) String auth);

    /**
     * Shop favourites use two separate POST paths, favshop and unfavshop, unlike content
     * favourites, which use POST and DELETE on one path.
     */
    @POST("users/favshop/{id}")
    Observable<BaseResponse> setFavoriteShop(@Path("id")long shopId, @Header(AUTH_HEADER) String auth);

    /**
     * Counterpart of setFavoriteShop. The shop id is a primitive long and always fills the path.
     */
    @POST("users/unfavshop/{id}")
    Observable<BaseResponse> setUnfavoriteShop(@Path("id")long shopId, @Header(AUTH_HEADER) String auth);

    //---------------------FILES---------------------

    @GET("files/{id}")
    Observable<BaseResponse<UploadedFile>> getUploadedFile(@Path("id") long id, @Header(AUTH_HEADER) String auth);

    @Multipart
    @POST("files/upload/list")
    Observable<Response<PreviewImagesResponse>> uploadImageFilesList(@Part List<MultipartBody
            .Part> files, @Header(AUTH_HEADER) String authToken, @Header("imageCategory0") String imageCategory);

    /**
     * Same upload endpoint, returning a Single and sending no category header. Overload resolution
     * picks this one when no category argument is passed.
     */
    @Multipart
    @POST("files/upload/list")
    Single<Response<PreviewImagesResponse>> uploadImageFilesList(@Part List<MultipartBody.Part> files,
                                                                     @Header(AUTH_HEADER) String authToken);

    /**
     * A third form of the same upload endpoint, decoding the body straight into a list of
     * UploadedFile. With no Response wrapper, HTTP failures arrive as errors.
     */
    @Multipart
    @POST("files/upload/list")
    Observable<BaseResponse<List<UploadedFile>>> uploadFilesList(@Part List<MultipartBody.Part> files,
                                                                 @Header(AUTH_HEADER) String authToken);

    /**
     * Marked deprecated. Sends a list of PreviewUpload objects as the body instead of multipart
     * parts.
     */
    @Deprecated
    @POST("images")
    Observable<Response<PreviewImagesResponse>> createImagePreviews(@Body List<PreviewUpload> uploads, @Header
            (AUTH_HEADER)String authToken);

    /**
     * Sends the rotation request as the body and decodes the reply as an UploadedImage inside a
     * Response.
     */
    @POST("images/rotate_async")
    Observable<Response<UploadedImage>> rotateImage(@Body RotateImageRequest image,@Header(AUTH_HEADER)String authToken);

    /**
     * Both ids are Strings in the path. Retrofit URL-encodes them and throws before sending if
     * either is null.
     */
    @POST("files/{fileId}/chats/{chatId}")
    Observable<Response<BaseResponse>> connectFileWithChat(@Header(AUTH_HEADER)String authToken, @Path("fileId")String
            fileId, @Path("chatId")String chatId);

    /**
     * Typed by the BaseResponse body, so an HTTP error ends the stream with HttpException.
     */
    @POST("posts")
    Observable<BaseResponse<Post>> postNewPost(@Header(AUTH_HEADER) String auth, @Body NewPostRequest request);

    /**
     * Edits with POST on the post's own path, mirroring the photo report edit, and sends the same
     * NewPostRequest body as creation.
     */
    @POST("posts/{postId}")
    Single<BaseResponse<Post>> editPost(@Path("postId") Long postId, @Body NewPostRequest request,
                                           @Header(AUTH_HEADER) String auth);

    /**
     * The Completable only signals success or failure and discards any body.
     */
    @DELETE("posts/{postId}")
    Completable deletePost(@Path("postId") Long id, @Header(AUTH_HEADER) String auth);

    /**
     * names is a varargs array, so each name becomes its own name query parameter. For example,
     * checkActualVersion(token, "a", "b") requests properties?name=a&name=b. Called with no names,
     * it sends no name parameter.
     */
    @GET("properties")
    Observable<Response<ActualVersionsResponse>> checkActualVersion(@Header(AUTH_HEADER) String auth, @Query("name")
            String... names);

    /**
     * Takes the same page and size pair as the likes variant below, with the token last.
     */
    @GET("replies/comments")
    Observable<Response<RepliesCommentsResponse>> getRepliesComments(@Query("page") int page, @Query("size") int size,
                                                                    @Header(AUTH_HEADER) String auth);

    /**
     * Likes counterpart of getRepliesComments, decoded as RepliesLikeResponse.
     */
    @GET("replies/likes")
    Observable<Response<RepliesLikeResponse>> getRepliesLikes(@Query("page") int page, @Query("size") int size,
                                                                     @Header(AUTH_HEADER) String auth);
}
