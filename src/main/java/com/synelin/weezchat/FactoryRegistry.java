/*
 * Resolves a Toothpick factory for a requested class by turning the class's fully qualified name
 * into a small integer index, then switching on that index to build the matching factory.
 * Construction fills the name-to-index map once, through registerGroup0 called from the instance
 * initializer, and after that the map is only read. getFactory asks this registry first through
 * getFromThisRegistry, which looks up the name, checks that the index falls in group 0 (indices 0
 * to 199), and lets getFromGroup0 create a new factory. Any class this registry cannot serve is
 * handed to the base class's child-registry search instead. The index a name gets in
 * registerGroup0 must be the same index its case uses in getFromGroup0.
 */
package com.synelin.weezchat;

import com.synelin.weezchat.data.CloudMessagingService$$Factory;
import com.synelin.weezchat.data.analytics.AdjustAnalyticsManager$$Factory;
import com.synelin.weezchat.data.analytics.AdjustApiRepository$$Factory;
import com.synelin.weezchat.data.analytics.FirebaseAnalyticsManager$$Factory;
import com.synelin.weezchat.data.analytics.FirebaseApiRepository$$Factory;
import com.synelin.weezchat.data.android.lifecycle.ActivityScopePublisher$$Factory;
import com.synelin.weezchat.data.android.scheduler.AppSchedulers$$Factory;
import com.synelin.weezchat.data.android.system.ResourceManager$$Factory;
import com.synelin.weezchat.data.repository.AuthApiRepository$$Factory;
import com.synelin.weezchat.data.repository.BillingApiRepository$$Factory;
import com.synelin.weezchat.data.repository.BlockApiRepository$$Factory;
import com.synelin.weezchat.data.repository.ConfigApiRepository$$Factory;
import com.synelin.weezchat.data.repository.CountryIpApiRepository$$Factory;
import com.synelin.weezchat.data.repository.LocalizationApiRepository$$Factory;
import com.synelin.weezchat.data.repository.MediaApiRepository$$Factory;
import com.synelin.weezchat.data.repository.MessageApiRepository$$Factory;
import com.synelin.weezchat.data.repository.NotificationApiRepository$$Factory;
import com.synelin.weezchat.data.repository.UnreadsBadgeApiRepository$$Factory;
import com.synelin.weezchat.data.repository.UserListApiRepository$$Factory;
import com.synelin.weezchat.data.repository.UserProfileApiRepository$$Factory;
import com.synelin.weezchat.data.storage.Storage$$Factory;
import com.synelin.weezchat.domain.common.EmojiWrapper$$Factory;
import com.synelin.weezchat.domain.handlers.BaseErrorHandler$$Factory;
import com.synelin.weezchat.domain.handlers.ExceptionParser$$Factory;
import com.synelin.weezchat.domain.handlers.SessionErrorHandler$$Factory;
import com.synelin.weezchat.domain.interactor.AppStartInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.LogoutInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.account.MyAccountInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.account.MyHobbiesInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.account.MyPhotosInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.account.MyProfileInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.auth.AuthCipher$$Factory;
import com.synelin.weezchat.domain.interactor.auth.LoginInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.billing.BillingInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.chat.ConversationDataSource$$Factory;
import com.synelin.weezchat.domain.interactor.chat.ConversationFactory$$Factory;
import com.synelin.weezchat.domain.interactor.chat.ConversationInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.chatlist.ChatListDataSource$$Factory;
import com.synelin.weezchat.domain.interactor.chatlist.ChatListFactory$$Factory;
import com.synelin.weezchat.domain.interactor.chatlist.ChatListInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteFactory$$Factory;
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.deeplink.DeeplinkHandler$$Factory;
import com.synelin.weezchat.domain.interactor.forgotpassword.ForgotPasswordInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.meetup.MeetUpFactory$$Factory;
import com.synelin.weezchat.domain.interactor.meetup.PeopleFilterInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.meetup.UserNearByDataSource$$Factory;
import com.synelin.weezchat.domain.interactor.meetup.UsersNearByInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.registration.RegistrationInteractor$$Factory;
import com.synelin.weezchat.domain.interactor.userprofile.UserProfileInteractor$$Factory;
import com.synelin.weezchat.domain.model.AppStartModel$$Factory;
import com.synelin.weezchat.domain.model.BillingModel$$Factory;
import com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel$$Factory;
import com.synelin.weezchat.domain.model.view.authorization.LoginModel$$Factory;
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel$$Factory;
import com.synelin.weezchat.domain.model.view.chat.ConversationListModel$$Factory;
import com.synelin.weezchat.domain.model.view.chat.ConversationModel$$Factory;
import com.synelin.weezchat.domain.model.view.chatlist.ChatListModel$$Factory;
import com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel$$Factory;
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteListModel$$Factory;
import com.synelin.weezchat.domain.model.view.meetup.MeetUpListModel$$Factory;
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel$$Factory;
import com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel$$Factory;
import com.synelin.weezchat.domain.validation.EmailValidator$$Factory;
import com.synelin.weezchat.domain.validation.LoginValidator$$Factory;
import com.synelin.weezchat.domain.validation.PasswordValidator$$Factory;
import com.synelin.weezchat.domain.validation.PhoneValidator$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.AuthApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.BillingApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.BlockApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.ConfigApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.CountryIpApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.LocalizationApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.MediaApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.MessageApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.ServerBillingApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.UserListApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.api.UserProfileApiProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.okhttpclient.OkHttpClientAppProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.okhttpclient.OkHttpClientCountryIpProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.validation.EmailValidatorProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.validation.LoginValidatorProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.validation.PasswordValidatorProvider$$Factory;
import com.synelin.weezchat.presentation.di.provider.validation.PhoneValidatorProvider$$Factory;
import com.synelin.weezchat.presentation.main.MainActivity$$Factory;
import com.synelin.weezchat.presentation.main.MainPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.chat.UserChatPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.chatlist.ChatListPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.city.CityAutocompletePresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.forgotpassword.ForgotPasswordPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.login.LoginPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.meetup.MeetUpPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.MyHobbiesPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.myaccount.photos.MyPhotosPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.myaccount.profile.MyProfilePresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.registration.RegistrationPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.splash.SplashPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.userprofile.UserProfilePresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryPresenter$$Factory;
import com.synelin.weezchat.presentation.main.page.welcome.WelcomePresenter$$Factory;
import com.synelin.weezchat.presentation.main.part.navbar.NavBarViewPresenter$$Factory;

import java.util.HashMap;
import java.util.Map;

import toothpick.Factory;
import toothpick.registries.factory.AbstractFactoryRegistry;

/**
 * Maps class names to their Toothpick factories, falling back to
 * child registries for classes not registered here.
 */
public final class FactoryRegistry extends AbstractFactoryRegistry {
	
	/**
	 * Keys are binary class names exactly as Class.getName() returns them, and values are case
	 * indices for getFromGroup0. A name spelled any other way, such as a nested class written with
	 * a dot instead of $, is never matched and falls through to the children. Only registerGroup0
	 * writes to this map, so its entries are fixed once construction finishes.
	 */
	@SuppressWarnings("UseSparseArrays")
	private final Map<String, Integer> classNameToIndex = new HashMap<>();
	
	{
		// Runs as part of every constructor, after the field initializer above, because Java runs
		// initializers in textual order. If this block came before the map's declaration,
		// registerGroup0 would find a null map and construction would fail with a
		// NullPointerException.
		registerGroup0();
	}
	
	/**
	 * Overrides the base registry lookup. The local table is checked first and the children only
	 * on a miss, so a class registered here is always served by this registry even if a child
	 * registry also knows it. On a miss, the result is whatever the inherited child search
	 * returns.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final <T> Factory<T> getFactory(Class<T> key) {
		// A null result here only means this registry has no factory for the key. For an unknown
		// class the helper returns null rather than throwing, but a null key fails inside it at
		// key.getName().
		Factory<T> factory = getFromThisRegistry(key);
		// A factory found locally is returned as is. The child search runs only when the local
		// lookup gave null, whether from an unknown name or from an index with no case.
		return factory == null ? getFactoryInChildrenRegistries(key) : factory;
	}

	/**
	 * Two steps map a key to a factory: a HashMap probe by name gives an index, then the index
	 * selects the group and the case within it.
	 */
	@SuppressWarnings("unchecked")
    private <T> Factory<T> getFromThisRegistry(Class<T> key) {
		// Lookup goes by name string, not by Class identity. For example, LoginPresenter.class has
		// the name com.synelin.weezchat.presentation.main.page.login.LoginPresenter, which maps to
		// 91.
		Integer index = classNameToIndex.get(key.getName());
		// An unregistered name has no entry, and the null returned below tells getFactory to try
		// the children.
		if (index == null) {
			return null;
		} else if (index / 200 != 0) {
			// Indices are split into groups of 200 by integer division: 0 to 199 give 0 and belong
			// to group 0, while 200 or more give 1 or more. Only group 0 exists, so any such index
			// returns null. Every index registerGroup0 stores lies between 0 and 105, so this
			// branch is not taken for the shown entries. For example, 105 / 200 = 0 and passes,
			// while 250 / 200 = 1 and would stop here.
			return null;
		} else {
			// At this point the index is known to divide to group 0. getFromGroup0 builds
			// factories for 0 to 105 and returns null for any other value.
			return getFromGroup0(index);
		}
	}

	/**
	 * Each case constructs a fresh factory object, so repeated lookups for the same class get
	 * separate factory instances and nothing is cached here. The unchecked cast to Factory<T> is
	 * not checked at runtime because of erasure. Correctness therefore rests on each case using
	 * the same index that registerGroup0 gave that class's name. If the two tables drifted apart,
	 * the caller would get a factory for another class, and the error would surface only later as
	 * a ClassCastException where the created object is used.
	 */
	@SuppressWarnings("unchecked")
	private final <T> Factory<T> getFromGroup0(int index) {
		// Case labels run densely from 0 to 105, in the same order as the imports and the
		// registrations, so a class's position in each list is its index.
		switch(index) {
			// Indices 0 to 7 cover the data package itself and its analytics, android.lifecycle,
			// android.scheduler and android.system subpackages.
			case 0:
				return (Factory<T>) new CloudMessagingService$$Factory();
			case 1:
				return (Factory<T>) new AdjustAnalyticsManager$$Factory();
			case 2:
				return (Factory<T>) new AdjustApiRepository$$Factory();
			case 3:
				return (Factory<T>) new FirebaseAnalyticsManager$$Factory();
			case 4:
				return (Factory<T>) new FirebaseApiRepository$$Factory();
			case 5:
				return (Factory<T>) new ActivityScopePublisher$$Factory();
			case 6:
				return (Factory<T>) new AppSchedulers$$Factory();
			case 7:
				return (Factory<T>) new ResourceManager$$Factory();
			// Indices 8 to 19 cover the data.repository classes, listed alphabetically by simple
			// name.
			case 8:
				return (Factory<T>) new AuthApiRepository$$Factory();
			case 9:
				return (Factory<T>) new BillingApiRepository$$Factory();
			case 10:
				return (Factory<T>) new BlockApiRepository$$Factory();
			case 11:
				return (Factory<T>) new ConfigApiRepository$$Factory();
			case 12:
				return (Factory<T>) new CountryIpApiRepository$$Factory();
			case 13:
				return (Factory<T>) new LocalizationApiRepository$$Factory();
			case 14:
				return (Factory<T>) new MediaApiRepository$$Factory();
			case 15:
				return (Factory<T>) new MessageApiRepository$$Factory();
			case 16:
				return (Factory<T>) new NotificationApiRepository$$Factory();
			case 17:
				return (Factory<T>) new UnreadsBadgeApiRepository$$Factory();
			case 18:
				return (Factory<T>) new UserListApiRepository$$Factory();
			case 19:
				return (Factory<T>) new UserProfileApiRepository$$Factory();
			// Index 20 is data.storage.Storage and 21 is domain.common.EmojiWrapper, each the only
			// entry from its package.
			case 20:
				return (Factory<T>) new Storage$$Factory();
			case 21:
				return (Factory<T>) new EmojiWrapper$$Factory();
			// Indices 22 to 24 cover the domain.handlers classes.
			case 22:
				return (Factory<T>) new BaseErrorHandler$$Factory();
			case 23:
				return (Factory<T>) new ExceptionParser$$Factory();
			case 24:
				return (Factory<T>) new SessionErrorHandler$$Factory();
			// Indices 25 to 50 cover domain.interactor and its subpackages, grouped by subpackage:
			// account at 27 to 30, auth at 31 to 32, chat at 34 to 36, chatlist at 37 to 39,
			// meetup at 44 to 48, and so on.
			case 25:
				return (Factory<T>) new AppStartInteractor$$Factory();
			case 26:
				return (Factory<T>) new LogoutInteractor$$Factory();
			case 27:
				return (Factory<T>) new MyAccountInteractor$$Factory();
			case 28:
				return (Factory<T>) new MyHobbiesInteractor$$Factory();
			case 29:
				return (Factory<T>) new MyPhotosInteractor$$Factory();
			case 30:
				return (Factory<T>) new MyProfileInteractor$$Factory();
			case 31:
				return (Factory<T>) new AuthCipher$$Factory();
			case 32:
				return (Factory<T>) new LoginInteractor$$Factory();
			case 33:
				return (Factory<T>) new BillingInteractor$$Factory();
			case 34:
				return (Factory<T>) new ConversationDataSource$$Factory();
			case 35:
				return (Factory<T>) new ConversationFactory$$Factory();
			case 36:
				return (Factory<T>) new ConversationInteractor$$Factory();
			case 37:
				return (Factory<T>) new ChatListDataSource$$Factory();
			case 38:
				return (Factory<T>) new ChatListFactory$$Factory();
			case 39:
				return (Factory<T>) new ChatListInteractor$$Factory();
			case 40:
				return (Factory<T>) new CityAutocompleteFactory$$Factory();
			case 41:
				return (Factory<T>) new CityAutocompleteInteractor$$Factory();
			case 42:
				return (Factory<T>) new DeeplinkHandler$$Factory();
			case 43:
				return (Factory<T>) new ForgotPasswordInteractor$$Factory();
			case 44:
				return (Factory<T>) new MeetUpFactory$$Factory();
			case 45:
				return (Factory<T>) new PeopleFilterInteractor$$Factory();
			case 46:
				return (Factory<T>) new PersonalizationInteractor$$Factory();
			case 47:
				return (Factory<T>) new UserNearByDataSource$$Factory();
			case 48:
				return (Factory<T>) new UsersNearByInteractor$$Factory();
			case 49:
				return (Factory<T>) new RegistrationInteractor$$Factory();
			case 50:
				return (Factory<T>) new UserProfileInteractor$$Factory();
			// Indices 51 to 63 cover domain.model and its view subpackages.
			case 51:
				return (Factory<T>) new AppStartModel$$Factory();
			case 52:
				return (Factory<T>) new BillingModel$$Factory();
			case 53:
				return (Factory<T>) new ForgotPasswordModel$$Factory();
			case 54:
				return (Factory<T>) new LoginModel$$Factory();
			case 55:
				return (Factory<T>) new RegistrationModel$$Factory();
			case 56:
				return (Factory<T>) new ConversationListModel$$Factory();
			case 57:
				return (Factory<T>) new ConversationModel$$Factory();
			case 58:
				return (Factory<T>) new ChatListModel$$Factory();
			case 59:
				return (Factory<T>) new ChatPreviewModel$$Factory();
			case 60:
				return (Factory<T>) new CityAutocompleteListModel$$Factory();
			case 61:
				return (Factory<T>) new MeetUpListModel$$Factory();
			case 62:
				return (Factory<T>) new MeetUpModel$$Factory();
			case 63:
				return (Factory<T>) new UserProfileModel$$Factory();
			// Indices 64 to 67 cover the domain.validation classes themselves, distinct from the
			// validator providers at 81 to 84.
			case 64:
				return (Factory<T>) new EmailValidator$$Factory();
			case 65:
				return (Factory<T>) new LoginValidator$$Factory();
			case 66:
				return (Factory<T>) new PasswordValidator$$Factory();
			case 67:
				return (Factory<T>) new PhoneValidator$$Factory();
			// Indices 68 to 78 cover presentation.di.provider.api.
			case 68:
				return (Factory<T>) new AuthApiProvider$$Factory();
			case 69:
				return (Factory<T>) new BillingApiProvider$$Factory();
			case 70:
				return (Factory<T>) new BlockApiProvider$$Factory();
			case 71:
				return (Factory<T>) new ConfigApiProvider$$Factory();
			case 72:
				return (Factory<T>) new CountryIpApiProvider$$Factory();
			case 73:
				return (Factory<T>) new LocalizationApiProvider$$Factory();
			case 74:
				return (Factory<T>) new MediaApiProvider$$Factory();
			case 75:
				return (Factory<T>) new MessageApiProvider$$Factory();
			case 76:
				return (Factory<T>) new ServerBillingApiProvider$$Factory();
			case 77:
				return (Factory<T>) new UserListApiProvider$$Factory();
			case 78:
				return (Factory<T>) new UserProfileApiProvider$$Factory();
			// Indices 79 and 80 cover the presentation.di.provider.okhttpclient classes.
			case 79:
				return (Factory<T>) new OkHttpClientAppProvider$$Factory();
			case 80:
				return (Factory<T>) new OkHttpClientCountryIpProvider$$Factory();
			// Indices 81 to 84 cover presentation.di.provider.validation, so each validator has a
			// separate entry for its provider. For example, EmailValidator is 64 and
			// EmailValidatorProvider is 81.
			case 81:
				return (Factory<T>) new EmailValidatorProvider$$Factory();
			case 82:
				return (Factory<T>) new LoginValidatorProvider$$Factory();
			case 83:
				return (Factory<T>) new PasswordValidatorProvider$$Factory();
			case 84:
				return (Factory<T>) new PhoneValidatorProvider$$Factory();
			// Index 85 is the activity and 86 its presenter, both from presentation.main, ahead of
			// the page presenters.
			case 85:
				return (Factory<T>) new MainActivity$$Factory();
			case 86:
				return (Factory<T>) new MainPresenter$$Factory();
			// Indices 87 to 105 cover the presenters under presentation.main.page, plus the single
			// one under presentation.main.part.
			case 87:
				return (Factory<T>) new UserChatPresenter$$Factory();
			case 88:
				return (Factory<T>) new ChatListPresenter$$Factory();
			case 89:
				return (Factory<T>) new CityAutocompletePresenter$$Factory();
			case 90:
				return (Factory<T>) new ForgotPasswordPresenter$$Factory();
			case 91:
				return (Factory<T>) new LoginPresenter$$Factory();
			case 92:
				return (Factory<T>) new MeetUpPresenter$$Factory();
			case 93:
				return (Factory<T>) new PeopleFilterPresenter$$Factory();
			case 94:
				return (Factory<T>) new InfoMenuPresenter$$Factory();
			case 95:
				return (Factory<T>) new PersonalizationPresenter$$Factory();
			case 96:
				return (Factory<T>) new MyAccountPresenter$$Factory();
			case 97:
				return (Factory<T>) new MyHobbiesPresenter$$Factory();
			case 98:
				return (Factory<T>) new MyPhotosPresenter$$Factory();
			case 99:
				return (Factory<T>) new MyProfilePresenter$$Factory();
			case 100:
				return (Factory<T>) new RegistrationPresenter$$Factory();
			case 101:
				return (Factory<T>) new SplashPresenter$$Factory();
			case 102:
				return (Factory<T>) new UserProfilePresenter$$Factory();
			case 103:
				return (Factory<T>) new UserProfileGalleryPresenter$$Factory();
			case 104:
				return (Factory<T>) new WelcomePresenter$$Factory();
			// 105 is the highest index in use. A new class would take 106 both here and in
			// registerGroup0, and indices up to 199 still pass the group check.
			case 105:
				return (Factory<T>) new NavBarViewPresenter$$Factory();
		}
		// Reached for any index with no case, such as 106 to 199. It is also reached for negative
		// values, because Java division truncates toward zero: -5 / 200 is 0, which passes the
		// group check. getFactory then falls back to the children, just as for an unknown name.
		return null;
	}

	/**
	 * Fills the map with every class this registry serves, and runs once per instance from the
	 * initializer. Names must be unique, because HashMap.put with a repeated name replaces the
	 * earlier index and leaves the earlier case unreachable. Indices must also stay below 200 to
	 * pass the group check in getFromThisRegistry.
	 */
	private void registerGroup0() {
		// Each put pairs a name with the case of the same number in getFromGroup0. Here 0 matches
		// the case that builds CloudMessagingService$$Factory.
		classNameToIndex.put("com.synelin.weezchat.data.CloudMessagingService", 0);
		classNameToIndex.put("com.synelin.weezchat.data.analytics.AdjustAnalyticsManager", 1);
		classNameToIndex.put("com.synelin.weezchat.data.analytics.AdjustApiRepository", 2);
		classNameToIndex.put("com.synelin.weezchat.data.analytics.FirebaseAnalyticsManager", 3);
		classNameToIndex.put("com.synelin.weezchat.data.analytics.FirebaseApiRepository", 4);
		classNameToIndex.put("com.synelin.weezchat.data.android.lifecycle.ActivityScopePublisher", 5);
		classNameToIndex.put("com.synelin.weezchat.data.android.scheduler.AppSchedulers", 6);
		classNameToIndex.put("com.synelin.weezchat.data.android.system.ResourceManager", 7);
		// The data.repository block runs from 8 to 19, matching cases 8 to 19.
		classNameToIndex.put("com.synelin.weezchat.data.repository.AuthApiRepository", 8);
		classNameToIndex.put("com.synelin.weezchat.data.repository.BillingApiRepository", 9);
		classNameToIndex.put("com.synelin.weezchat.data.repository.BlockApiRepository", 10);
		classNameToIndex.put("com.synelin.weezchat.data.repository.ConfigApiRepository", 11);
		classNameToIndex.put("com.synelin.weezchat.data.repository.CountryIpApiRepository", 12);
		classNameToIndex.put("com.synelin.weezchat.data.repository.LocalizationApiRepository", 13);
		classNameToIndex.put("com.synelin.weezchat.data.repository.MediaApiRepository", 14);
		classNameToIndex.put("com.synelin.weezchat.data.repository.MessageApiRepository", 15);
		classNameToIndex.put("com.synelin.weezchat.data.repository.NotificationApiRepository", 16);
		classNameToIndex.put("com.synelin.weezchat.data.repository.UnreadsBadgeApiRepository", 17);
		classNameToIndex.put("com.synelin.weezchat.data.repository.UserListApiRepository", 18);
		classNameToIndex.put("com.synelin.weezchat.data.repository.UserProfileApiRepository", 19);
		// Storage takes 20, which must match case 20 in getFromGroup0.
		classNameToIndex.put("com.synelin.weezchat.data.storage.Storage", 20);
		classNameToIndex.put("com.synelin.weezchat.domain.common.EmojiWrapper", 21);
		// The error-handling entries take 22 to 24.
		classNameToIndex.put("com.synelin.weezchat.domain.handlers.BaseErrorHandler", 22);
		classNameToIndex.put("com.synelin.weezchat.domain.handlers.ExceptionParser", 23);
		classNameToIndex.put("com.synelin.weezchat.domain.handlers.SessionErrorHandler", 24);
		// The interactor block runs from 25 to 50, in the same subpackage order as the imports and
		// cases.
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.AppStartInteractor", 25);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.LogoutInteractor", 26);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.account.MyAccountInteractor", 27);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.account.MyHobbiesInteractor", 28);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.account.MyPhotosInteractor", 29);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.account.MyProfileInteractor", 30);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.auth.AuthCipher", 31);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.auth.LoginInteractor", 32);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.billing.BillingInteractor", 33);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.chat.ConversationDataSource", 34);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.chat.ConversationFactory", 35);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.chat.ConversationInteractor", 36);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.chatlist.ChatListDataSource", 37);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.chatlist.ChatListFactory", 38);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.chatlist.ChatListInteractor", 39);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.cities.CityAutocompleteFactory", 40);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor", 41);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.deeplink.DeeplinkHandler", 42);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.forgotpassword.ForgotPasswordInteractor", 43);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.meetup.MeetUpFactory", 44);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.meetup.PeopleFilterInteractor", 45);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor", 46);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.meetup.UserNearByDataSource", 47);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.meetup.UsersNearByInteractor", 48);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.registration.RegistrationInteractor", 49);
		classNameToIndex.put("com.synelin.weezchat.domain.interactor.userprofile.UserProfileInteractor", 50);
		// The model block runs from 51 to 63. Names include the full view subpackage path, such as
		// view.userProfile with its capital P, because that is exactly what getName() returns.
		classNameToIndex.put("com.synelin.weezchat.domain.model.AppStartModel", 51);
		classNameToIndex.put("com.synelin.weezchat.domain.model.BillingModel", 52);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel", 53);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.authorization.LoginModel", 54);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel", 55);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.chat.ConversationListModel", 56);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.chat.ConversationModel", 57);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.chatlist.ChatListModel", 58);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.chatlist.ChatPreviewModel", 59);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.city.CityAutocompleteListModel", 60);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.meetup.MeetUpListModel", 61);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.meetup.MeetUpModel", 62);
		classNameToIndex.put("com.synelin.weezchat.domain.model.view.userProfile.UserProfileModel", 63);
		// The validators take 64 to 67.
		classNameToIndex.put("com.synelin.weezchat.domain.validation.EmailValidator", 64);
		classNameToIndex.put("com.synelin.weezchat.domain.validation.LoginValidator", 65);
		classNameToIndex.put("com.synelin.weezchat.domain.validation.PasswordValidator", 66);
		classNameToIndex.put("com.synelin.weezchat.domain.validation.PhoneValidator", 67);
		// The API providers take 68 to 78.
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.AuthApiProvider", 68);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.BillingApiProvider", 69);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.BlockApiProvider", 70);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.ConfigApiProvider", 71);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.CountryIpApiProvider", 72);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.LocalizationApiProvider", 73);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.MediaApiProvider", 74);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.MessageApiProvider", 75);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.ServerBillingApiProvider", 76);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.UserListApiProvider", 77);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.api.UserProfileApiProvider", 78);
		// The HTTP client providers take 79 and 80.
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.okhttpclient.OkHttpClientAppProvider", 79);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.okhttpclient.OkHttpClientCountryIpProvider", 80);
		// The validator providers take 81 to 84, separate from the validators registered at 64 to
		// 67.
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.validation.EmailValidatorProvider", 81);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.validation.LoginValidatorProvider", 82);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.validation.PasswordValidatorProvider", 83);
		classNameToIndex.put("com.synelin.weezchat.presentation.di.provider.validation.PhoneValidatorProvider", 84);
		// The activity and main presenter take 85 and 86.
		classNameToIndex.put("com.synelin.weezchat.presentation.main.MainActivity", 85);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.MainPresenter", 86);
		// The page presenters run from 87 upward, in the same package order as the cases.
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.chat.UserChatPresenter", 87);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.chatlist.ChatListPresenter", 88);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.city.CityAutocompletePresenter", 89);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.forgotpassword.ForgotPasswordPresenter", 90);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.login.LoginPresenter", 91);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.meetup.MeetUpPresenter", 92);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.meetup.filters.PeopleFilterPresenter", 93);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.meetup.info.InfoMenuPresenter", 94);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.meetup.personalization.PersonalizationPresenter", 95);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.myaccount.MyAccountPresenter", 96);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.myaccount.hobbies.MyHobbiesPresenter", 97);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.myaccount.photos.MyPhotosPresenter", 98);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.myaccount.profile.MyProfilePresenter", 99);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.registration.RegistrationPresenter", 100);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.splash.SplashPresenter", 101);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.userprofile.UserProfilePresenter", 102);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.userprofile.gallery.UserProfileGalleryPresenter", 103);
		classNameToIndex.put("com.synelin.weezchat.presentation.main.page.welcome.WelcomePresenter", 104);
		// The last entry, 105. Any addition goes after it with 106 and a matching new case in
		// getFromGroup0.
		classNameToIndex.put("com.synelin.weezchat.presentation.main.part.navbar.NavBarViewPresenter", 105);
	}
}
