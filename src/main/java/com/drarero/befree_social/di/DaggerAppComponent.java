/*
 * Builds the app's object graph and hands each screen, fragment, service or chat view holder its
 * dependency. A builder collects the module objects. The constructor keeps four of them and links
 * a chain of providers that ends in one cached socket service. Each inject overload passes a
 * presenter to the target's injector; the Firebase service gets a preferences manager instead.
 * Presenters are built by private methods that call the module provide methods directly, so each
 * build asks the modules again for preferences, Retrofit and the API. Only the socket service sits
 * behind a caching provider, so every presenter that takes it gets the same object once it exists.
 */
package com.drarero.befree_social.di;

import android.content.Context;

import com.google.gson.Gson;
import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.data.repository.images.ImagesRepositoryImpl;
import com.drarero.befree_social.data.repository.images.ImagesRepositoryImpl_Factory;
import com.drarero.befree_social.data.repository.images.compressor.CompressorDelegate;
import com.drarero.befree_social.data.repository.images.compressor.CompressorDelegate_Factory;
import com.drarero.befree_social.network.BsnApi;
import com.drarero.befree_social.network.sockets.SocketService;
import com.drarero.befree_social.util.PreferencesManager;
import com.drarero.befree_social.view.FirebaseService;
import com.drarero.befree_social.view.FirebaseService_MembersInjector;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.chat.ChatActivity_MembersInjector;
import com.drarero.befree_social.view.activity.chat.ChatPresenter;
import com.drarero.befree_social.view.activity.chat.holders.IncomingFileViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.IncomingFileViewHolder_MembersInjector;
import com.drarero.befree_social.view.activity.chat.holders.IncomingImageViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.IncomingImageViewHolder_MembersInjector;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingFileViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingFileViewHolder_MembersInjector;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingImageViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingImageViewHolder_MembersInjector;
import com.drarero.befree_social.view.activity.choose_category.ChooseCategoriesActivity;
import com.drarero.befree_social.view.activity.choose_category.ChooseCategoriesActivity_MembersInjector;
import com.drarero.befree_social.view.activity.choose_category.ChooseCategoriesPresenter;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsActivity;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsActivity_MembersInjector;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsPresenter;
import com.drarero.befree_social.view.activity.department_details.details.about_department.AboutDepartmentActivity;
import com.drarero.befree_social.view.activity.department_details.details.about_department.AboutDepartmentActivity_MembersInjector;
import com.drarero.befree_social.view.activity.department_details.details.about_department.AboutDepartmentPresenter_Factory;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity_MembersInjector;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsPresenter;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity_MembersInjector;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsActivity;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsActivity_MembersInjector;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsPresenter;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.activity.fliter.cities.CitiesActivity;
import com.drarero.befree_social.view.activity.fliter.cities.CitiesActivity_MembersInjector;
import com.drarero.befree_social.view.activity.fliter.cities.CitiesPresenter;
import com.drarero.befree_social.view.activity.fliter.regions.RegionsActivity;
import com.drarero.befree_social.view.activity.fliter.regions.RegionsActivity_MembersInjector;
import com.drarero.befree_social.view.activity.fliter.regions.RegionsPresenter;
import com.drarero.befree_social.view.activity.fliter.shops.ShopsActivity;
import com.drarero.befree_social.view.activity.fliter.shops.ShopsActivity_MembersInjector;
import com.drarero.befree_social.view.activity.fliter.shops.ShopsPresenter;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.activity.login.LoginActivity_MembersInjector;
import com.drarero.befree_social.view.activity.login.LoginPresenter;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.main.MainActivity_MembersInjector;
import com.drarero.befree_social.view.activity.main.MainPresenter;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupActivity;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupActivity_MembersInjector;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupPresenter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity_MembersInjector;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderPresenter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsFragment_MembersInjector;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsPresenter;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.DepartmentsDetailsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.UsersDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment_MembersInjector;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersPresenter;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity_MembersInjector;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportPresenter;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.post.PostActivity_MembersInjector;
import com.drarero.befree_social.view.activity.post.PostPresenter;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity_MembersInjector;
import com.drarero.befree_social.view.activity.profile.ProfilePresenter;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity_MembersInjector;
import com.drarero.befree_social.view.activity.shop.ShopPresenter;
import com.drarero.befree_social.view.activity.shop.photoreports.PhotoreportsActivity;
import com.drarero.befree_social.view.activity.shop.photoreports.PhotoreportsActivity_MembersInjector;
import com.drarero.befree_social.view.activity.shopspicker.ShopsPickerActivity;
import com.drarero.befree_social.view.activity.shopspicker.ShopsPickerActivity_MembersInjector;
import com.drarero.befree_social.view.activity.shopspicker.ShopsPickerPresenter;
import com.drarero.befree_social.view.activity.splash.SplashActivity;
import com.drarero.befree_social.view.activity.splash.SplashActivity_MembersInjector;
import com.drarero.befree_social.view.activity.splash.SplashPresenter;
import com.drarero.befree_social.view.fragments.cabinet.CabinetFragment;
import com.drarero.befree_social.view.fragments.cabinet.CabinetFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.cabinet.CabinetPresenter;
import com.drarero.befree_social.view.fragments.chats.ChatsFragment;
import com.drarero.befree_social.view.fragments.chats.ChatsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.chats.ChatsPresenter;
import com.drarero.befree_social.view.fragments.chats.dialogs.ChatDialogsFragment;
import com.drarero.befree_social.view.fragments.chats.dialogs.ChatDialogsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.chats.dialogs.ChatDialogsPresenter;
import com.drarero.befree_social.view.fragments.chats.groups.ChatGroupsFragment;
import com.drarero.befree_social.view.fragments.chats.groups.ChatGroupsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.chats.groups.ChatsGroupsPresenter;
import com.drarero.befree_social.view.fragments.departments.DepartmentsFragment;
import com.drarero.befree_social.view.fragments.departments.DepartmentsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesFragment;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesPresenter;
import com.drarero.befree_social.view.fragments.education.sections.EducationSectionsFragment;
import com.drarero.befree_social.view.fragments.education.sections.EducationSectionsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.education.sections.EducationSectionsPresenter;
import com.drarero.befree_social.view.fragments.education.stages.EducationStagesFragment;
import com.drarero.befree_social.view.fragments.education.stages.EducationStagesFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.education.stages.EducationStagesPresenter;
import com.drarero.befree_social.view.fragments.favorites.FavoritesFragment;
import com.drarero.befree_social.view.fragments.favorites.files.FilesFragment;
import com.drarero.befree_social.view.fragments.favorites.files.FilesFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.favorites.files.FilesPresenter;
import com.drarero.befree_social.view.fragments.favorites.photos.PhotosFragment;
import com.drarero.befree_social.view.fragments.favorites.photos.PhotosFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.favorites.photos.PhotosPresenter;
import com.drarero.befree_social.view.fragments.favorites.shops.ShopsFavoriteFragment;
import com.drarero.befree_social.view.fragments.favorites.shops.ShopsFavoriteFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.favorites.shops.ShopsFavoritePresenter;
import com.drarero.befree_social.view.fragments.feed.FeedFragment;
import com.drarero.befree_social.view.fragments.feed.FeedFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.feed.FeedPresenter;
import com.drarero.befree_social.view.fragments.likes.LikesFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportPresenter;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostPresenter;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsPresenter;
import com.drarero.befree_social.view.fragments.replies.RepliesFragment;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsTabFragment;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsTabFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsTabPresenter;
import com.drarero.befree_social.view.fragments.replies.likes.RepliesTabFragment;
import com.drarero.befree_social.view.fragments.replies.likes.RepliesTabFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.replies.likes.RepliesTabPresenter;
import com.drarero.befree_social.view.fragments.shops.ShopsFragment;
import com.drarero.befree_social.view.fragments.shops.ShopsFragment_MembersInjector;
import com.drarero.befree_social.view.fragments.shops.ShopsPresenterMain_Factory;

import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent with one inject overload per target type. The constructor is private, so
 * an instance can only come from builder() followed by Builder.build(), which always supplies all
 * five modules.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application context provider. It is read only inside initialize, where it feeds the
   * preferences provider; the presenter methods fetch the context from appModule directly instead.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * Preferences provider, passed into the Retrofit and socket service providers. The presenter
   * methods never read it; they call preferencesManager(), which goes to the module without this
   * provider.
   */
  private Provider<PreferencesManager> providePrefManagerProvider;

  /**
   * The one provider read after construction. It is wrapped by SingleCheck, so the first get()
   * builds the socket service and later get() calls return that same object. Login, main, profile,
   * chat, chats, dialogs, groups, about-group and choose-responder presenters therefore all talk
   * through one shared socket service.
   */
  private Provider<SocketService> provideSocketServiceProvider;

  /**
   * API provider built on the Retrofit provider. Only the socket service provider receives it;
   * presenters get their API from bsnApi(), which does not go through this field.
   */
  private Provider<BsnApi> provideBsnApiProvider;

  /**
   * Retrofit provider built from the preferences, OkHttp client and Gson providers. It is used
   * only as the input of the API provider.
   */
  private Provider<Retrofit> provideRetrofitRxApiProvider;

  /**
   * OkHttp client provider. It is not wrapped in a caching provider here, and both the Retrofit
   * provider and the socket service provider receive it.
   */
  private Provider<OkHttpClient> provideOkhttpClientProvider;

  /**
   * Gson provider feeding the preferences, Retrofit and socket service providers. The presenter
   * methods call the serializer module directly for their own Gson.
   */
  private Provider<Gson> provideApiGsonProvider;

  /**
   * Modules are kept so the private presenter methods can call their provide methods on demand.
   * The sockets module is not kept, because only initialize reads it.
   */
  private final NetworkModule networkModule;

  private final PrefManagerModule prefManagerModule;

  private final AppModule appModule;

  private final SerializerModule serializerModule;

  /**
   * Reached only from Builder.build, which never passes a null module. The four module fields are
   * set before initialize runs, but initialize reads its parameters, not these fields.
   */
  private DaggerAppComponent(AppModule appModuleParam, NetworkModule networkModuleParam,
      PrefManagerModule prefManagerModuleParam, SocketsModule socketsModuleParam,
      SerializerModule serializerModuleParam) {
    this.networkModule = networkModuleParam;
    this.prefManagerModule = prefManagerModuleParam;
    this.appModule = appModuleParam;
    this.serializerModule = serializerModuleParam;
    // Must run in the constructor: any inject that needs the socket service calls
    // provideSocketServiceProvider.get(), and that field stays null until initialize assigns it.
    initialize(appModuleParam, networkModuleParam, prefManagerModuleParam, socketsModuleParam, serializerModuleParam);

  }

  /**
   * Entry point for building the component. The builder needs appModule set before build(); the
   * other modules may be left out and get defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Asks the preferences module for a manager, passing a context and a Gson fetched straight from
   * their modules. Nothing is cached here, so every call repeats all three provide calls.
   */
  private PreferencesManager preferencesManager() {
    return PrefManagerModule_ProvidePrefManagerFactory.providePrefManager(prefManagerModule, AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  /**
   * Assembles Retrofit from a fresh preferences manager call, an OkHttp client and a Gson, all
   * obtained by direct module calls. Each Retrofit build therefore also triggers one preferences
   * manager build.
   */
  private Retrofit retrofit() {
    return NetworkModule_ProvideRetrofitRxApiFactory.provideRetrofitRxApi(networkModule, this.preferencesManager(), NetworkModule_ProvideOkhttpClientFactory.provideOkhttpClient(networkModule), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  /**
   * Each call runs the whole chain: the API comes from retrofit(), which calls
   * preferencesManager(), the OkHttp provide method and the Gson provide method. Nothing along the
   * way is stored by this class.
   */
  private BsnApi bsnApi() {
    return NetworkModule_ProvideBsnApiFactory.provideBsnApi(networkModule, this.retrofit());
  }

  /**
   * Example of the cost of one build: bsnApi() gives one API, one Retrofit, one OkHttp client and
   * one preferences call. The direct preferencesManager() adds a second preferences call. That
   * makes two preferences calls, two context calls and three Gson calls, plus the cached socket
   * service.
   */
  private LoginPresenter loginPresenter() {
    return new LoginPresenter(this.bsnApi(), this.preferencesManager(), provideSocketServiceProvider.get());
  }

  /**
   * Same as login plus a directly fetched Gson. Counting the Gson calls inside bsnApi() (two) and
   * preferencesManager() (one), the serializer module is asked four times per build.
   */
  private MainPresenter mainPresenter() {
    return new MainPresenter( this.bsnApi(),
        this.preferencesManager(),
        provideSocketServiceProvider.get(),
        SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  /**
   * Plain pattern used by most presenters below: a new presenter built with `new` from one API
   * chain and one extra preferences call. Each call returns a different presenter object.
   */
  private FeedPresenter feedPresenter() {
    return new FeedPresenter(this.bsnApi(), this.preferencesManager());
  }

  private CabinetPresenter cabinetPresenter() {
    return new CabinetPresenter(this.bsnApi(), this.preferencesManager());
  }

  private EducationSectionsPresenter educationSectionsPresenter() {
    return new EducationSectionsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private EducationStagesPresenter educationStagesPresenter() {
    return new EducationStagesPresenter(this.bsnApi(), this.preferencesManager());
  }

  private EducationFilesPresenter educationFilesPresenter() {
    return new EducationFilesPresenter(this.bsnApi(), this.preferencesManager());
  }

  /**
   * Built through its factory's newInstance with only the application context, taken directly from
   * appModule.
   */
  private CompressorDelegate compressorDelegate() {
    return CompressorDelegate_Factory.newInstance(AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule));
  }

  /**
   * A new repository per call, with its own API chain, its own preferences call and its own
   * compressor. It never shares the API or preferences object of the presenter that receives it.
   */
  private ImagesRepositoryImpl imagesRepositoryImpl() {
    return ImagesRepositoryImpl_Factory.newInstance(this.bsnApi(), this.preferencesManager(), this.compressorDelegate());
  }

  /**
   * Worked count: the repository's bsnApi() and the presenter's own bsnApi() give two API chains
   * and two Retrofit builds. Two preferences calls inside those chains, plus one in the repository
   * and one direct, give four preferences calls in all.
   */
  private CreatePostPresenter createPostPresenter() {
    return new CreatePostPresenter(this.imagesRepositoryImpl(), this.bsnApi(), this.preferencesManager());
  }

  /**
   * Same shape and same counts as createPostPresenter: one repository with its own API chain, plus
   * a second API chain and preferences call for the presenter itself.
   */
  private CreatePhotoreportPresenter createPhotoreportPresenter() {
    return new CreatePhotoreportPresenter(this.imagesRepositoryImpl(), this.bsnApi(), this.preferencesManager());
  }

  private ChooseCategoriesPresenter chooseCategoriesPresenter() {
    return new ChooseCategoriesPresenter(this.bsnApi(), this.preferencesManager());
  }

  private RepliesTabPresenter repliesTabPresenter() {
    return new RepliesTabPresenter(this.bsnApi(), this.preferencesManager());
  }

  private CommentsTabPresenter commentsTabPresenter() {
    return new CommentsTabPresenter(this.bsnApi(), this.preferencesManager());
  }

  private PostPresenter postPresenter() {
    return new PostPresenter( this.bsnApi(), this.preferencesManager());
  }

  /**
   * Takes the shared socket service and a directly fetched Gson in addition to the API and
   * preferences, like mainPresenter.
   */
  private ProfilePresenter profilePresenter() {
    return new ProfilePresenter(this.bsnApi(), this.preferencesManager(), provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  private PhotoreportPresenter photoreportPresenter() {
    return new PhotoreportPresenter(this.bsnApi(), this.preferencesManager());
  }

  private PhotoreportsPresenter photoreportsPresenter() {
    return new PhotoreportsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private RegionsPresenter regionsPresenter() {
    return new RegionsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private CitiesPresenter citiesPresenter() {
    return new CitiesPresenter(this.bsnApi(), this.preferencesManager());
  }

  private ShopsPresenter shopsPresenter() {
    return new ShopsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private ShopsPickerPresenter shopsPickerPresenter() {
    return new ShopsPickerPresenter(this.bsnApi(), this.preferencesManager());
  }

  /**
   * Needs only the shared socket service and a Gson, so building it never calls bsnApi() or
   * preferencesManager() and no Retrofit is assembled.
   */
  private ChooseMessageResponderPresenter chooseMessageResponderPresenter() {
    return new ChooseMessageResponderPresenter(provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  private MessageResponderDepartmentsPresenter messageResponderDepartmentsPresenter() {
    return new MessageResponderDepartmentsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private MessageResponderMembersPresenter messageResponderMembersPresenter() {
    return new MessageResponderMembersPresenter(this.bsnApi(), this.preferencesManager());
  }

  /**
   * Used by ChatActivity and by all four chat file and image view holders. Each call constructs a
   * new ChatPresenter, so a view holder never receives the activity's presenter object, but every
   * one of them reaches the same cached socket service.
   */
  private ChatPresenter chatPresenter() {
    return new ChatPresenter(provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule), this.bsnApi(), this.preferencesManager());
  }

  /**
   * Argument order differs from chatPresenter: API and preferences first, then socket service and
   * Gson. It must match AboutGroupPresenter's constructor.
   */
  private AboutGroupPresenter aboutGroupPresenter() {
    return new AboutGroupPresenter(this.bsnApi(), this.preferencesManager(), provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  /**
   * Socket service and Gson only, so no API chain is built. ChatsGroupsPresenter below has the
   * same inputs.
   */
  private ChatsPresenter chatsPresenter() {
    return new ChatsPresenter(provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  /**
   * Same inputs as chatPresenter and in the same order: socket service, Gson, API, preferences.
   */
  private ChatDialogsPresenter chatDialogsPresenter() {
    return new ChatDialogsPresenter(provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule), this.bsnApi(), this.preferencesManager());
  }

  private ChatsGroupsPresenter chatsGroupsPresenter() {
    return new ChatsGroupsPresenter(provideSocketServiceProvider.get(), SerializerModule_ProvideApiGsonFactory.provideApiGson(serializerModule));
  }

  private PhotosPresenter photosPresenter() {
    return new PhotosPresenter(this.bsnApi(), this.preferencesManager());
  }

  private FilesPresenter filesPresenter() {
    return new FilesPresenter(this.bsnApi(), this.preferencesManager());
  }

  /**
   * Declared as Object and built by the factory's newInstance from an API chain and a preferences
   * call. The value goes unchanged to the ShopsFragment injector, which is its only caller.
   */
  private Object shopsPresenterMain() {
    return ShopsPresenterMain_Factory.newInstance(this.bsnApi(), this.preferencesManager());
  }

  private ShopsFavoritePresenter shopsFavoritePresenter() {
    return new ShopsFavoritePresenter(this.bsnApi(), this.preferencesManager());
  }

  private ShopPresenter shopPresenter() {
    return new ShopPresenter(this.bsnApi(), this.preferencesManager());
  }

  private DepartmentDetailsPresenter departmentDetailsPresenter() {
    return new DepartmentDetailsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private RegionDetailsPresenter regionDetailsPresenter() {
    return new RegionDetailsPresenter(this.bsnApi(), this.preferencesManager());
  }

  private DepartmentPostsPresenter departmentPostsPresenter() {
    return new DepartmentPostsPresenter(this.bsnApi(), this.preferencesManager());
  }

  /**
   * Declared as Object like shopsPresenterMain. It is built through its factory from an API chain
   * and a preferences call, and passed unchanged to the AboutDepartmentActivity injector.
   */
  private Object aboutDepartmentPresenter() {
    return AboutDepartmentPresenter_Factory.newInstance(this.bsnApi(), this.preferencesManager());
  }

  /**
   * Builds the provider chain in dependency order. Each create call captures the provider objects
   * it is given at that moment, so a provider must be assigned before any later line passes it on.
   * Otherwise a null would be captured.
   */
  private void initialize(final AppModule appModuleParam,
      final NetworkModule networkModuleParam, final PrefManagerModule prefManagerModuleParam,
      final SocketsModule socketsModuleParam, final SerializerModule serializerModuleParam) {
    // First, because the preferences provider on the next lines depends on it.
    this.provideApplicationContextProvider = AppModule_ProvideApplicationContextFactory.create(appModuleParam);
    this.provideApiGsonProvider = SerializerModule_ProvideApiGsonFactory.create(serializerModuleParam);
    // Needs both the context and Gson providers assigned above, which is why it follows them.
    this.providePrefManagerProvider = PrefManagerModule_ProvidePrefManagerFactory.create(prefManagerModuleParam, provideApplicationContextProvider, provideApiGsonProvider);
    this.provideOkhttpClientProvider = NetworkModule_ProvideOkhttpClientFactory.create(networkModuleParam);
    // Depends on the preferences, OkHttp and Gson providers, all assigned earlier.
    this.provideRetrofitRxApiProvider = NetworkModule_ProvideRetrofitRxApiFactory.create(networkModuleParam, providePrefManagerProvider, provideOkhttpClientProvider, provideApiGsonProvider);
    this.provideBsnApiProvider = NetworkModule_ProvideBsnApiFactory.create(networkModuleParam, provideRetrofitRxApiProvider);
    // Last, because it needs the preferences, OkHttp, API and Gson providers. It receives those
    // providers, not built objects, so whatever it takes from them is built when the socket
    // service factory asks. SingleCheck then keeps the first socket service built.
    this.provideSocketServiceProvider = SingleCheck.provider(SocketsModule_ProvideSocketServiceFactory.create(socketsModuleParam, providePrefManagerProvider, provideOkhttpClientProvider, provideBsnApiProvider, provideApiGsonProvider));
  }

  /**
   * Sets nothing; the application instance is returned to the caller untouched. FilterActivity,
   * RepliesFragment, DepartmentsDetailsFragment, UsersDepartmentsFragment, FavoritesFragment and
   * LikesFragment overloads below behave the same way.
   */
  @Override
  public void inject(BsnApplication bsnApplication) {
  }

  /**
   * Each non-empty overload delegates to a private inject helper and ignores the instance that
   * helper returns.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(FeedFragment feedFragment) {
    injectFeedFragment(feedFragment);
  }

  @Override
  public void inject(CabinetFragment cabinetFragment) {
    injectCabinetFragment(cabinetFragment);
  }

  @Override
  public void inject(EducationSectionsFragment educationSectionsFragment) {
    injectEducationSectionsFragment(educationSectionsFragment);
  }

  @Override
  public void inject(EducationStagesFragment educationStagesFragment) {
    injectEducationStagesFragment(educationStagesFragment);
  }

  @Override
  public void inject(EducationFilesFragment educationFilesFragment) {
    injectEducationFilesFragment(educationFilesFragment);
  }

  @Override
  public void inject(CreatePostFragment createPostFragment) {
    injectCreatePostFragment(createPostFragment);
  }

  @Override
  public void inject(CreatePhotoreportFragment createPhotoreportFragment) {
    injectCreatePhotoreportFragment(createPhotoreportFragment);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
  }

  /**
   * Delegates to injectChooseCategoriesActivity, which hands the activity a new
   * ChooseCategoriesPresenter.
   */
  @Override
  public void inject(ChooseCategoriesActivity createPhotoreportFragment) {
    injectChooseCategoriesActivity(createPhotoreportFragment);
  }

  @Override
  public void inject(RepliesFragment repliesFragment) {
  }

  @Override
  public void inject(RepliesTabFragment repliesTabFragment) {
    injectRepliesTabFragment(repliesTabFragment);
  }

  @Override
  public void inject(CommentsTabFragment commentsTabFragment) {
    injectCommentsTabFragment(commentsTabFragment);
  }

  @Override
  public void inject(PostActivity postActivity) {
    injectPostActivity(postActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(PhotoreportActivity photoreportActivity) {
    injectPhotoreportActivity(photoreportActivity);
  }

  /**
   * PhotoreportsFragment and PhotoreportsActivity are both served by photoreportsPresenter(), each
   * receiving its own new instance.
   */
  @Override
  public void inject(PhotoreportsFragment photoreportsFragment) {
    injectPhotoreportsFragment(photoreportsFragment);
  }

  @Override
  public void inject(RegionsActivity regionsActivity) {
    injectRegionsActivity(regionsActivity);
  }

  @Override
  public void inject(CitiesActivity citiesActivity) {
    injectCitiesActivity(citiesActivity);
  }

  @Override
  public void inject(ShopsActivity shopsActivity) {
    injectShopsActivity(shopsActivity);
  }

  @Override
  public void inject(ShopsPickerActivity shopsPickerActivity) {
    injectShopsPickerActivity(shopsPickerActivity);
  }

  @Override
  public void inject(ChooseMessageResponderActivity chooseMessageResponderActivity) {
    injectChooseMessageResponderActivity(chooseMessageResponderActivity);
  }

  @Override
  public void inject(DepartmentsDetailsFragment departmentsDetailsFragment) {
  }

  /**
   * The same presenter type, MessageResponderDepartmentsPresenter, is also what
   * DepartmentsFragment receives further down.
   */
  @Override
  public void inject(MessageResponderDepartmentsFragment messageResponderDepartmentsFragment) {
    injectMessageResponderDepartmentsFragment(messageResponderDepartmentsFragment);
  }

  @Override
  public void inject(MessageResponderMembersFragment messageResponderMembersFragment) {
    injectMessageResponderMembersFragment(messageResponderMembersFragment);
  }

  /**
   * The activity gets a new ChatPresenter here. The chat view holders injected later each get
   * another one, not this one.
   */
  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(AboutGroupActivity aboutGroupActivity) {
    injectAboutGroupActivity(aboutGroupActivity);
  }

  @Override
  public void inject(ChatsFragment chatsFragment) {
    injectChatsFragment(chatsFragment);
  }

  @Override
  public void inject(ChatDialogsFragment chatDialogsFragment) {
    injectChatDialogsFragment(chatDialogsFragment);
  }

  @Override
  public void inject(ChatGroupsFragment chatGroupsFragment) {
    injectChatGroupsFragment(chatGroupsFragment);
  }

  /**
   * The only target that receives a preferences manager rather than a presenter.
   */
  @Override
  public void inject(FirebaseService firebaseService) {
    injectFirebaseService(firebaseService);
  }

  @Override
  public void inject(PhotosFragment photosFragment) {
    injectPhotosFragment(photosFragment);
  }

  @Override
  public void inject(FilesFragment filesFragment) {
    injectFilesFragment(filesFragment);
  }

  @Override
  public void inject(UsersDepartmentsFragment usersDepartmentsFragment) {
  }

  /**
   * Receives the Object built by shopsPresenterMain(), not a ShopsPresenter like ShopsActivity.
   */
  @Override
  public void inject(ShopsFragment shopsFragment) {
    injectShopsFragment(shopsFragment);
  }

  @Override
  public void inject(ShopsFavoriteFragment shopsFragment) {
    injectShopsFavoriteFragment(shopsFragment);
  }

  @Override
  public void inject(ShopActivity shopActivity) {
    injectShopActivity(shopActivity);
  }

  @Override
  public void inject(FavoritesFragment favoritesFragment) {
  }

  @Override
  public void inject(LikesFragment likesFragment) {
  }

  @Override
  public void inject(PhotoreportsActivity photoreportsActivity) {
    injectPhotoreportsActivity(photoreportsActivity);
  }

  @Override
  public void inject(DepartmentsFragment departmentsFragment) {
    injectDepartmentsFragment(departmentsFragment);
  }

  /**
   * The image and file view holders all receive a ChatPresenter. Injecting many holders builds one
   * presenter and one API chain per holder, while they share the socket service.
   */
  @Override
  public void inject(IncomingImageViewHolder incomingImageViewHolder) {
    injectIncomingImageViewHolder(incomingImageViewHolder);
  }

  @Override
  public void inject(OutcomingImageViewHolder outcomingImageViewHolder) {
    injectOutcomingImageViewHolder(outcomingImageViewHolder);
  }

  @Override
  public void inject(DepartmentDetailsActivity departmentDetailsActivity) {
    injectDepartmentDetailsActivity(departmentDetailsActivity);
  }

  /**
   * Receives a MessageResponderMembersPresenter, the same type the message responder members
   * fragment uses.
   */
  @Override
  public void inject(MembersActivity membersActivity) {
    injectMembersActivity(membersActivity);
  }

  @Override
  public void inject(RegionDetailsActivity regionDetailsActivity) {
    injectRegionDetailsActivity(regionDetailsActivity);
  }

  @Override
  public void inject(DepartmentPostsActivity departmentPostsActivity) {
    injectDepartmentPostsActivity(departmentPostsActivity);
  }

  @Override
  public void inject(AboutDepartmentActivity aboutDepartmentActivity) {
    injectAboutDepartmentActivity(aboutDepartmentActivity);
  }

  @Override
  public void inject(OutcomingFileViewHolder outcomingFileViewHolder) {
    injectOutcomingFileViewHolder(outcomingFileViewHolder);
  }

  @Override
  public void inject(IncomingFileViewHolder incomingFileViewHolder) {
    injectIncomingFileViewHolder(incomingFileViewHolder);
  }

  /**
   * SplashPresenter takes no arguments, so splash injection touches no module or provider.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPresenter(instance, new SplashPresenter());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter());
    return instance;
  }

  /**
   * Building mainPresenter here is the first point at which the shared socket service may be
   * created, if login has not already done so.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
    return instance;
  }

  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectPresenter(instance, feedPresenter());
    return instance;
  }

  private CabinetFragment injectCabinetFragment(CabinetFragment instance) {
    CabinetFragment_MembersInjector.injectPresenter(instance, cabinetPresenter());
    return instance;
  }

  private EducationSectionsFragment injectEducationSectionsFragment(
      EducationSectionsFragment instance) {
    EducationSectionsFragment_MembersInjector.injectPresenter(instance, educationSectionsPresenter());
    return instance;
  }

  private EducationStagesFragment injectEducationStagesFragment(EducationStagesFragment instance) {
    EducationStagesFragment_MembersInjector.injectPresenter(instance, educationStagesPresenter());
    return instance;
  }

  private EducationFilesFragment injectEducationFilesFragment(EducationFilesFragment instance) {
    EducationFilesFragment_MembersInjector.injectPresenter(instance, educationFilesPresenter());
    return instance;
  }

  /**
   * Triggers the four preferences calls and two Retrofit builds counted at createPostPresenter.
   */
  private CreatePostFragment injectCreatePostFragment(CreatePostFragment instance) {
    CreatePostFragment_MembersInjector.injectPresenter(instance, createPostPresenter());
    return instance;
  }

  private CreatePhotoreportFragment injectCreatePhotoreportFragment(
      CreatePhotoreportFragment instance) {
    CreatePhotoreportFragment_MembersInjector.injectPresenter(instance, createPhotoreportPresenter());
    return instance;
  }

  private ChooseCategoriesActivity injectChooseCategoriesActivity(
      ChooseCategoriesActivity instance) {
    ChooseCategoriesActivity_MembersInjector.injectPresenter(instance, chooseCategoriesPresenter());
    return instance;
  }

  private RepliesTabFragment injectRepliesTabFragment(RepliesTabFragment instance) {
    RepliesTabFragment_MembersInjector.injectPresenter(instance, repliesTabPresenter());
    return instance;
  }

  private CommentsTabFragment injectCommentsTabFragment(CommentsTabFragment instance) {
    CommentsTabFragment_MembersInjector.injectPresenter(instance, commentsTabPresenter());
    return instance;
  }

  private PostActivity injectPostActivity(PostActivity instance) {
    PostActivity_MembersInjector.injectPresenter(instance, postPresenter());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectPresenter(instance, profilePresenter());
    return instance;
  }

  private PhotoreportActivity injectPhotoreportActivity(PhotoreportActivity instance) {
    PhotoreportActivity_MembersInjector.injectPresenter(instance, photoreportPresenter());
    return instance;
  }

  private PhotoreportsFragment injectPhotoreportsFragment(PhotoreportsFragment instance) {
    PhotoreportsFragment_MembersInjector.injectPresenter(instance, photoreportsPresenter());
    return instance;
  }

  private RegionsActivity injectRegionsActivity(RegionsActivity instance) {
    RegionsActivity_MembersInjector.injectPresenter(instance, regionsPresenter());
    return instance;
  }

  private CitiesActivity injectCitiesActivity(CitiesActivity instance) {
    CitiesActivity_MembersInjector.injectPresenter(instance, citiesPresenter());
    return instance;
  }

  private ShopsActivity injectShopsActivity(ShopsActivity instance) {
    ShopsActivity_MembersInjector.injectPresenter(instance, shopsPresenter());
    return instance;
  }

  private ShopsPickerActivity injectShopsPickerActivity(ShopsPickerActivity instance) {
    ShopsPickerActivity_MembersInjector.injectPresenter(instance, shopsPickerPresenter());
    return instance;
  }

  private ChooseMessageResponderActivity injectChooseMessageResponderActivity(
      ChooseMessageResponderActivity instance) {
    ChooseMessageResponderActivity_MembersInjector.injectPresenter(instance, chooseMessageResponderPresenter());
    return instance;
  }

  private MessageResponderDepartmentsFragment injectMessageResponderDepartmentsFragment(
      MessageResponderDepartmentsFragment instance) {
    MessageResponderDepartmentsFragment_MembersInjector.injectPresenter(instance, messageResponderDepartmentsPresenter());
    return instance;
  }

  private MessageResponderMembersFragment injectMessageResponderMembersFragment(
      MessageResponderMembersFragment instance) {
    MessageResponderMembersFragment_MembersInjector.injectPresenter(instance, messageResponderMembersPresenter());
    return instance;
  }

  /**
   * Every ChatActivity injection reaches the SingleCheck provider, so a chat opened after login
   * reuses the socket service built earlier rather than opening its own.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    ChatActivity_MembersInjector.injectPresenter(instance, chatPresenter());
    return instance;
  }

  private AboutGroupActivity injectAboutGroupActivity(AboutGroupActivity instance) {
    AboutGroupActivity_MembersInjector.injectPresenter(instance, aboutGroupPresenter());
    return instance;
  }

  private ChatsFragment injectChatsFragment(ChatsFragment instance) {
    ChatsFragment_MembersInjector.injectPresenter(instance, chatsPresenter());
    return instance;
  }

  private ChatDialogsFragment injectChatDialogsFragment(ChatDialogsFragment instance) {
    ChatDialogsFragment_MembersInjector.injectPresenter(instance, chatDialogsPresenter());
    return instance;
  }

  private ChatGroupsFragment injectChatGroupsFragment(ChatGroupsFragment instance) {
    ChatGroupsFragment_MembersInjector.injectPresenter(instance, chatsGroupsPresenter());
    return instance;
  }

  /**
   * Sets the service's prefs member from a fresh preferencesManager() call; no presenter or API
   * chain is built.
   */
  private FirebaseService injectFirebaseService(FirebaseService instance) {
    FirebaseService_MembersInjector.injectPrefs(instance, preferencesManager());
    return instance;
  }

  private PhotosFragment injectPhotosFragment(PhotosFragment instance) {
    PhotosFragment_MembersInjector.injectPresenter(instance, photosPresenter());
    return instance;
  }

  private FilesFragment injectFilesFragment(FilesFragment instance) {
    FilesFragment_MembersInjector.injectPresenter(instance, filesPresenter());
    return instance;
  }

  private ShopsFragment injectShopsFragment(ShopsFragment instance) {
    // shopsPresenterMain() is declared as Object, so its value is handed to the injector with no
    // cast in this class.
    ShopsFragment_MembersInjector.injectPresenter(instance, shopsPresenterMain());
    return instance;
  }

  private ShopsFavoriteFragment injectShopsFavoriteFragment(ShopsFavoriteFragment instance) {
    ShopsFavoriteFragment_MembersInjector.injectPresenter(instance, shopsFavoritePresenter());
    return instance;
  }

  private ShopActivity injectShopActivity(ShopActivity instance) {
    ShopActivity_MembersInjector.injectPresenter(instance, shopPresenter());
    return instance;
  }

  /**
   * Same presenter method as injectPhotoreportsFragment; each target gets a separate new instance.
   */
  private PhotoreportsActivity injectPhotoreportsActivity(PhotoreportsActivity instance) {
    PhotoreportsActivity_MembersInjector.injectPresenter(instance, photoreportsPresenter());
    return instance;
  }

  /**
   * Reuses the message responder departments presenter type for the departments tab.
   */
  private DepartmentsFragment injectDepartmentsFragment(DepartmentsFragment instance) {
    DepartmentsFragment_MembersInjector.injectPresenter(instance, messageResponderDepartmentsPresenter());
    return instance;
  }

  private IncomingImageViewHolder injectIncomingImageViewHolder(IncomingImageViewHolder instance) {
    // Each incoming image holder gets its own ChatPresenter via a new call to chatPresenter().
    IncomingImageViewHolder_MembersInjector.injectPresenter(instance, chatPresenter());
    return instance;
  }

  private OutcomingImageViewHolder injectOutcomingImageViewHolder(
      OutcomingImageViewHolder instance) {
    OutcomingImageViewHolder_MembersInjector.injectPresenter(instance, chatPresenter());
    return instance;
  }

  private DepartmentDetailsActivity injectDepartmentDetailsActivity(
      DepartmentDetailsActivity instance) {
    DepartmentDetailsActivity_MembersInjector.injectPresenter(instance, departmentDetailsPresenter());
    return instance;
  }

  private MembersActivity injectMembersActivity(MembersActivity instance) {
    // Same presenter type as MessageResponderMembersFragment receives, built separately per
    // injection.
    MembersActivity_MembersInjector.injectPresenter(instance, messageResponderMembersPresenter());
    return instance;
  }

  private RegionDetailsActivity injectRegionDetailsActivity(RegionDetailsActivity instance) {
    RegionDetailsActivity_MembersInjector.injectPresenter(instance, regionDetailsPresenter());
    return instance;
  }

  private DepartmentPostsActivity injectDepartmentPostsActivity(DepartmentPostsActivity instance) {
    DepartmentPostsActivity_MembersInjector.injectPresenter(instance, departmentPostsPresenter());
    return instance;
  }

  private AboutDepartmentActivity injectAboutDepartmentActivity(AboutDepartmentActivity instance) {
    // Receives the Object returned by aboutDepartmentPresenter(), passed without a cast.
    AboutDepartmentActivity_MembersInjector.injectPresenter(instance, aboutDepartmentPresenter());
    return instance;
  }

  private OutcomingFileViewHolder injectOutcomingFileViewHolder(OutcomingFileViewHolder instance) {
    OutcomingFileViewHolder_MembersInjector.injectPresenter(instance, chatPresenter());
    return instance;
  }

  private IncomingFileViewHolder injectIncomingFileViewHolder(IncomingFileViewHolder instance) {
    IncomingFileViewHolder_MembersInjector.injectPresenter(instance, chatPresenter());
    return instance;
  }

  /**
   * Collects module objects before construction. The private constructor means builder() is the
   * only way to obtain one.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private PrefManagerModule prefManagerModule;

    private SocketsModule socketsModule;

    private SerializerModule serializerModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws on null, so a module field can only hold null by never
      // being set. A second call replaces the earlier module.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder prefManagerModule(PrefManagerModule prefManagerModule) {
      this.prefManagerModule = Preconditions.checkNotNull(prefManagerModule);
      return this;
    }

    public Builder socketsModule(SocketsModule socketsModule) {
      this.socketsModule = Preconditions.checkNotNull(socketsModule);
      return this;
    }

    public Builder serializerModule(SerializerModule serializerModule) {
      this.serializerModule = Preconditions.checkNotNull(serializerModule);
      return this;
    }

    /**
     * Checks the required module, fills in defaults, then constructs the component. Calling
     * build() again on the same builder gives a new component.
     */
    public AppComponent build() {
      // The application module has no default: if it was never set, this check throws before
      // anything else is built.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // A default is stored back into the builder field, so a second build() from the same builder
      // reuses it. For example, two build() calls with no network module set share one
      // NetworkModule object across both components.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (prefManagerModule == null) {
        this.prefManagerModule = new PrefManagerModule();
      }
      if (socketsModule == null) {
        this.socketsModule = new SocketsModule();
      }
      if (serializerModule == null) {
        this.serializerModule = new SerializerModule();
      }
      // Argument order must match the constructor: app, network, preferences, sockets, serializer.
      return new DaggerAppComponent(appModule, networkModule, prefManagerModule, socketsModule, serializerModule);
    }
  }
}
