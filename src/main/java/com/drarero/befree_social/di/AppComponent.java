/*
 * Declares the object graph's entry points: each inject overload fills the @Inject members of one
 * concrete class from the bindings of the six listed modules. DaggerAppComponent is generated from
 * this interface and is built in BsnApplication.onCreate with an AppModule that holds the
 * application, after which the application injects itself first. Any class that injects before
 * that onCreate has run finds BsnApplication.appComponent still null.
 */
package com.drarero.befree_social.di;

import com.drarero.befree_social.BsnApplication;
import com.drarero.befree_social.view.FirebaseService;
import com.drarero.befree_social.view.activity.chat.ChatActivity;
import com.drarero.befree_social.view.activity.chat.holders.IncomingFileViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.IncomingImageViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingFileViewHolder;
import com.drarero.befree_social.view.activity.chat.holders.OutcomingImageViewHolder;
import com.drarero.befree_social.view.activity.choose_category.ChooseCategoriesActivity;
import com.drarero.befree_social.view.activity.department_details.DepartmentDetailsActivity;
import com.drarero.befree_social.view.activity.department_details.details.about_department.AboutDepartmentActivity;
import com.drarero.befree_social.view.activity.department_details.details.feed.DepartmentPostsActivity;
import com.drarero.befree_social.view.activity.department_details.details.members.MembersActivity;
import com.drarero.befree_social.view.activity.department_details.details.region.RegionDetailsActivity;
import com.drarero.befree_social.view.activity.fliter.FilterActivity;
import com.drarero.befree_social.view.activity.fliter.cities.CitiesActivity;
import com.drarero.befree_social.view.activity.fliter.regions.RegionsActivity;
import com.drarero.befree_social.view.activity.fliter.shops.ShopsActivity;
import com.drarero.befree_social.view.activity.login.LoginActivity;
import com.drarero.befree_social.view.activity.main.MainActivity;
import com.drarero.befree_social.view.activity.new_message.about_group.AboutGroupActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.ChooseMessageResponderActivity;
import com.drarero.befree_social.view.activity.new_message.choose_responder.departments.MessageResponderDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.DepartmentsDetailsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.fragments.UsersDepartmentsFragment;
import com.drarero.befree_social.view.activity.new_message.choose_responder.members.MessageResponderMembersFragment;
import com.drarero.befree_social.view.activity.photoreport.PhotoreportActivity;
import com.drarero.befree_social.view.activity.post.PostActivity;
import com.drarero.befree_social.view.activity.profile.ProfileActivity;
import com.drarero.befree_social.view.activity.shop.ShopActivity;
import com.drarero.befree_social.view.activity.shop.photoreports.PhotoreportsActivity;
import com.drarero.befree_social.view.activity.shopspicker.ShopsPickerActivity;
import com.drarero.befree_social.view.activity.splash.SplashActivity;
import com.drarero.befree_social.view.fragments.cabinet.CabinetFragment;
import com.drarero.befree_social.view.fragments.chats.ChatsFragment;
import com.drarero.befree_social.view.fragments.chats.dialogs.ChatDialogsFragment;
import com.drarero.befree_social.view.fragments.chats.groups.ChatGroupsFragment;
import com.drarero.befree_social.view.fragments.departments.DepartmentsFragment;
import com.drarero.befree_social.view.fragments.education.files.EducationFilesFragment;
import com.drarero.befree_social.view.fragments.education.sections.EducationSectionsFragment;
import com.drarero.befree_social.view.fragments.education.stages.EducationStagesFragment;
import com.drarero.befree_social.view.fragments.favorites.FavoritesFragment;
import com.drarero.befree_social.view.fragments.favorites.files.FilesFragment;
import com.drarero.befree_social.view.fragments.favorites.photos.PhotosFragment;
import com.drarero.befree_social.view.fragments.favorites.shops.ShopsFavoriteFragment;
import com.drarero.befree_social.view.fragments.feed.FeedFragment;
import com.drarero.befree_social.view.fragments.likes.LikesFragment;
import com.drarero.befree_social.view.fragments.new_post.photoreport.CreatePhotoreportFragment;
import com.drarero.befree_social.view.fragments.new_post.post.CreatePostFragment;
import com.drarero.befree_social.view.fragments.photoreports.PhotoreportsFragment;
import com.drarero.befree_social.view.fragments.replies.RepliesFragment;
import com.drarero.befree_social.view.fragments.replies.comments.CommentsTabFragment;
import com.drarero.befree_social.view.fragments.replies.likes.RepliesTabFragment;
import com.drarero.befree_social.view.fragments.shops.ShopsFragment;

import dagger.Component;

/**
 * The app's object graph: one inject method for every screen, holder and service that takes
 * members from it. DaggerAppComponent implements it; BsnApplication builds it once.
 */
@Component(modules = {AppModule.class, NetworkModule.class, PrefManagerModule.class,
        SocketsModule.class, SerializerModule.class, RepositoryModule.class})
public interface AppComponent {

    // Called from BsnApplication.onCreate right after the component is built; every later overload
    // injects from this same graph.
    void inject(BsnApplication bsnApplication);

    void inject(SplashActivity splashActivity);

    void inject(LoginActivity loginActivity);

    // Dagger chooses the overload by the argument's static type, so a subclass of a listed class
    // passed here gets only the listed class's members, not its own.
    void inject(MainActivity mainActivity);

    // The component declares no scope, and the NetworkModule and PrefManagerModule bindings are
    // unscoped, so each inject call builds fresh OkHttpClient, Retrofit and PreferencesManager
    // objects for the members that need them.
    void inject(FeedFragment feedFragment);

    void inject(CabinetFragment cabinetFragment);

    void inject(EducationSectionsFragment educationSectionsFragment);

    void inject(EducationStagesFragment educationStagesFragment);

    void inject(EducationFilesFragment educationFilesFragment);

    void inject(CreatePostFragment createPostFragment);

    void inject(CreatePhotoreportFragment createPhotoreportFragment);

    void inject(FilterActivity filterActivity);

    // Removing an overload breaks compilation of any inject call for that class, unless an
    // overload for a supertype still matches; in that case the class quietly loses its own
    // injections.
    void inject(ChooseCategoriesActivity chooseCategoriesActivity);

    void inject(RepliesFragment repliesFragment);

    void inject(RepliesTabFragment repliesTabFragment);

    void inject(CommentsTabFragment commentsTabFragment);

    // Retrofit reads the base URL when it is provided, so a screen injected after a new BASE_URL
    // is stored talks to the new URL, while objects injected earlier keep the old one.
    void inject(PostActivity postActivity);

    void inject(ProfileActivity profileActivity);

    void inject(PhotoreportActivity photoreportActivity);

    void inject(PhotoreportsFragment photoreportsFragment);

    void inject(RegionsActivity regionsActivity);

    void inject(CitiesActivity citiesActivity);

    void inject(ShopsActivity shopsActivity);

    void inject(ShopsPickerActivity shopsPickerActivity);

    void inject(ChooseMessageResponderActivity chooseMessageResponderActivity);

    // Fragments read appComponent in the same way; the Application's onCreate runs before any
    // activity is created, so a fragment inside any activity finds it set.
    void inject(DepartmentsDetailsFragment departmentsDetailsFragment);

    void inject(MessageResponderDepartmentsFragment messageResponderDepartmentsFragment);

    void inject(MessageResponderMembersFragment messageResponderMembersFragment);

    void inject(ChatActivity chatActivity);

    void inject(AboutGroupActivity aboutGroupActivity);

    void inject(ChatsFragment chatsFragment);

    void inject(ChatDialogsFragment chatDialogsFragment);

    void inject(ChatGroupsFragment chatGroupsFragment);

    // The system creates a service only after the Application's onCreate has run, so appComponent
    // is already set when the service injects itself.
    void inject(FirebaseService firebaseService);

    void inject(PhotosFragment photosFragment);

    void inject(FilesFragment filesFragment);

    void inject(UsersDepartmentsFragment usersDepartmentsFragment);

    void inject(ShopsFragment shopsFragment);

    void inject(ShopsFavoriteFragment shopsFragment);

    void inject(ShopActivity shopActivity);

    void inject(FavoritesFragment favoritesFragment);

    void inject(LikesFragment likesFragment);

    void inject(PhotoreportsActivity photoreportsActivity);

    void inject(DepartmentsFragment departmentsFragment);

    void inject(IncomingImageViewHolder incomingImageViewHolder);

    void inject(OutcomingImageViewHolder outcomingImageViewHolder);

    void inject(DepartmentDetailsActivity departmentDetailsActivity);

    void inject(MembersActivity membersActivity);

    void inject(RegionDetailsActivity regionDetailsActivity);

    void inject(DepartmentPostsActivity departmentPostsActivity);

    void inject(AboutDepartmentActivity aboutDepartmentActivity);

    void inject(OutcomingFileViewHolder outcomingFileViewHolder);

    // A class with @Inject fields but no overload here never has those fields filled, and passing
    // it to inject does not compile unless a supertype's overload exists.
    void inject(IncomingFileViewHolder incomingFileViewHolder);
}
