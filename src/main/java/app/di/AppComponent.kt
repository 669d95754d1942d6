/*
 * Builds the app's whole object graph by hand and shares it as one singleton component. Each field
 * wraps a SwitchingProvider in DoubleCheck, so an object is built on its first get() and that same
 * instance is returned afterwards. SwitchingProvider.get picks a construction recipe by integer id
 * and pulls that recipe's dependencies from other fields of the component. Network objects are
 * created in the order 6 → 5, 8 → 7 → 4 → 3 → 2, and then feed the use cases 1, 12 and 16; remote
 * config goes 11 → 10 → 9; storage goes 15 → 14 → 13. Nothing is built while the component is
 * being constructed, because every dependency is fetched lazily inside get().
 */
package app.di

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

import android.app.ActivityManager
import android.util.Log



import com.oblelia.canliskor.localdata.FavouriteEventsDB

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.BitSet
import java.util.Collections
import java.util.LinkedHashSet
import java.util.TreeMap

import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.room.DatabaseConfiguration
import androidx.room.migration.AutoMigrationSpec
import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import okhttp3.logging.HttpLoggingInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

import app.api.ResultsService
import connectivity.NetworkConnectivityManager as ConnectivityChecker
import app.repository.FavouriteEventsRepository
import app.repository.RemoteConfigRepository
import app.repository.ResultsRepository
import app.usecase.AppRepository
import app.usecase.EventDetailsUseCase
import app.usecase.FiltersUseCase
import app.usecase.ResultsUseCase
import favourite.dao.FavouriteEventDao

/** The component's name in Kotlin; Java and Hilt know it as SingletonC. */
typealias AppComponent = SingletonC

/**
 * Each field is paired with an id that must match a case in SwitchingProvider.get. If a pairing is
 * changed, the instance returned no longer matches the field's declared type.
 */
class SingletonC constructor(
    val appModule: ApplicationContextModule
) : ServiceCBase() {
    /**
     * Providers receive this reference while the fields are still being initialised. They only
     * store it and read other fields later, inside get(), so fields declared further down are
     * already set by then.
     */
    val component: AppComponent = this

    /**
     * Id 0 needs only the application context, and none of the other cases in get() read this
     * field.
     */
    @JvmField var networkConnectivityManager: Provider<ConnectivityChecker> =
        DoubleCheck.provider(
            SwitchingProvider<ConnectivityChecker>(
                component,
                0
            )
        )

    /**
     * Id 6. The only case that reads this field is the OkHttp client (id 5).
     */
    @JvmField var loggingInterceptor: Provider<HttpLoggingInterceptor> =
        DoubleCheck.provider(
            SwitchingProvider<HttpLoggingInterceptor>(
                component,
                6
            )
        )

    /**
     * Id 5. Only the Retrofit build (id 4) reads this, so every API call goes through one client.
     */
    @JvmField var okHttpClient: Provider<OkHttpClient> =
        DoubleCheck.provider(
        SwitchingProvider<OkHttpClient>(
            component,
            5
        )
    )

    /**
     * Id 8. Only the converter factory (id 7) reads this.
     */
    @JvmField var moshi: Provider<Moshi> =
        DoubleCheck.provider(
        SwitchingProvider<Moshi>(
            component,
            8
        )
    )

    /**
     * Id 7. Only the Retrofit build (id 4) reads this.
     */
    @JvmField var moshiConverterFactory: Provider<MoshiConverterFactory> =
        DoubleCheck.provider(
            SwitchingProvider<MoshiConverterFactory>(
                component,
                7
            )
        )

    /**
     * Id 4. Only the service proxy (id 3) reads this.
     */
    @JvmField var retrofit: Provider<Retrofit> =
        DoubleCheck.provider(
        SwitchingProvider<Retrofit>(
            component,
            4
        )
    )

    /**
     * Id 3. Only the results repository (id 2) reads this.
     */
    @JvmField var resultsService: Provider<ResultsService> =
        DoubleCheck.provider(
            SwitchingProvider<ResultsService>(
                component,
                3
            )
        )

    /**
     * Id 2. Use cases 1, 12 and 16 all read this field, so the three of them share one repository
     * instance.
     */
    @JvmField var resultsRepository: Provider<ResultsRepository> =
        DoubleCheck.provider(
            SwitchingProvider<ResultsRepository>(
                component,
                2
            )
        )

    /**
     * Id 1. The first get() on this field triggers the whole network chain behind the repository.
     */
    @JvmField var fetchEventDetailsUseCase: Provider<EventDetailsUseCase> =
        DoubleCheck.provider(
            SwitchingProvider<EventDetailsUseCase>(
                component,
                1
            )
        )

    /**
     * Id 11. Only the remote config repository (id 10) reads this.
     */
    @JvmField var remoteConfig: Provider<FirebaseRemoteConfig> =
        DoubleCheck.provider(
        SwitchingProvider<FirebaseRemoteConfig>(
            component,
            11
        )
    )

    /**
     * Id 10. Only the AppRepository built by id 9 reads this.
     */
    @JvmField var remoteConfigRepository: Provider<RemoteConfigRepository> =
        DoubleCheck.provider(
            SwitchingProvider<RemoteConfigRepository>(
                component,
                10
            )
        )

    /**
     * Id 9. The field name differs from the type it holds, AppRepository.
     */
    @JvmField var configRepository: Provider<AppRepository> =
        DoubleCheck.provider(
            SwitchingProvider<AppRepository>(
                component,
                9
            )
        )

    /**
     * Id 12. It is built from the same repository and dispatcher as ids 1 and 16.
     */
    @JvmField var fetchResultsUseCase: Provider<ResultsUseCase> =
        DoubleCheck.provider(
            SwitchingProvider<ResultsUseCase>(
                component,
                12
            )
        )

    /**
     * Id 15. The database is opened at most once, on the first request for the DAO.
     */
    @JvmField var favouriteEventsDatabase: Provider<FavouriteEventsDB> =
        DoubleCheck.provider(
            SwitchingProvider<FavouriteEventsDB>(
                component,
                15
            )
        )

    /**
     * Id 14. The DAO is taken from the single cached database.
     */
    @JvmField var favouriteEventsDao: Provider<FavouriteEventDao> =
        DoubleCheck.provider(
            SwitchingProvider<FavouriteEventDao>(
                component,
                14
            )
        )

    /**
     * Id 13. This is the only consumer of the DAO in this component.
     */
    @JvmField var favouriteEvents: Provider<FavouriteEventsRepository> =
        DoubleCheck.provider(
            SwitchingProvider<FavouriteEventsRepository>(
                component,
                13
            )
        )

    /**
     * Id 16. It reads the results repository, not the favourites storage.
     */
    @JvmField var fetchFilters: Provider<FiltersUseCase> =
        DoubleCheck.provider(
            SwitchingProvider<FiltersUseCase>(
                component,
                16
            )
        )

    /**
     * Returns an immutable, empty set on every call, so callers see no entries and cannot add any.
     */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return Collections.emptySet()
    }

    /**
     * Has an empty body, so calling it changes nothing in the graph.
     */
    override fun inject() {}

    /**
     * Each call returns a new builder bound to this component, so everything it builds shares
     * these singletons.
     */
    override fun retainedComponentBuilder(): ServiceCBuilder {
        return ServiceCBuilder(component)
    }

    /**
     * One class serves every id. Its get() builds a new object on each call, so caching comes only
     * from the DoubleCheck wrapper around it in the component's fields.
     */
    class SwitchingProvider<T>(
        component: AppComponent,
        id: Int
    ) : Provider<T> {
        val component: AppComponent
        val id: Int

        /**
         * The unchecked casts to T rely on each id having been paired with the matching type
         * argument where the field is declared.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            when (id) {
                0 -> {
                    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the
                    // context is null, so no checker is ever built without a context.
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    Preconditions.checkNotNullFromProvides(context)
                    return ConnectivityChecker(context) as T
                }

                1 -> {
                    // Dispatchers.IO is a shared dispatcher, so this use case and ids 12 and 16
                    // run their work on the same pool.
                    val repository = component.resultsRepository.get()
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    return EventDetailsUseCase(repository, dispatcher) as T
                }

                2 -> {
                    val service = component.resultsService.get()
                    return ResultsRepository(service) as T
                }

                3 -> {
                    // Creates the proxy implementing the ResultsService interface
                    val retrofit = component.retrofit.get()
                    // Inside let, it is the ResultsService class; inside run, the receiver is the
                    // Retrofit instance, so create(it) is called on that instance.
                    return ResultsService::class.java.let {
                        retrofit
                            .run {
                                // The interface check runs first, so a non-interface type fails
                                // before the type-parameter walk.
                                if (!it.isInterface) {
                                    throw IllegalArgumentException("API declarations must be interfaces.")
                                }

                                // Walks the interface and all of its super-interfaces breadth
                                // first. For example, if ResultsService extended a generic
                                // Base<T>, ResultsService would pass, Base would be queued, and
                                // the exception would say Base is an interface of ResultsService.
                                val deque = ArrayDeque<Class<*>>(1)
                                deque.add(it)
                                while (!deque.isEmpty()) {
                                    val candidate = deque.removeFirst()
                                    if (candidate.typeParameters.isNotEmpty()) {
                                        val message = StringBuilder(
                                            "Type parameters are unsupported on "
                                        ).append(candidate.name)
                                        if (candidate != it) {
                                            message.append(" which is an interface of ")
                                                .append(it.name)
                                        }
                                        throw java.lang.IllegalArgumentException(message.toString())
                                    }
                                    // interfaces lists only the direct super-interfaces, so deeper
                                    // ones are reached by queueing each level in turn.
                                    Collections.addAll(deque, *candidate.interfaces)
                                }
                                // Retrofit.create returns a dynamic proxy whose interface methods
                                // become HTTP calls.
                                create(it)
                            }
                    } as T
                }

                4 -> {
                    // Builds the Retrofit instance for the results API
                    val okHttpClient = component.okHttpClient.get()
                    val converterFactory = component.moshiConverterFactory.get()


                    val factories: MutableList<Any> = ArrayList()
                    val callAdapterFactories: MutableList<CallAdapter.Factory> = ArrayList()

                    // The scores.base.url system property points the app at another server.
                    val baseUrl = System.getProperty("scores.base.url", "https://scores.example/").toHttpUrl()
                    // The default value ends in a slash, which makes the last path segment empty,
                    // so the check passes. A value ending in /v1 has v1 as its last segment and
                    // throws. toHttpUrl itself throws IllegalArgumentException on a malformed URL.
                    val pathSegments = baseUrl.pathSegments
                    if ("" != pathSegments[pathSegments.size - 1]) {
                        throw java.lang.IllegalArgumentException("baseUrl must end in /: $baseUrl")
                    }
                    // The Moshi converter factory is the only entry in this list.
                    factories.add(converterFactory)

                    // Hand-added call adapter factories come first and the built-ins follow. There
                    // are two built-ins when the platform has Java 8 types, otherwise only the
                    // executor-backed one.
                    // Retrofit.Builder adds the built-ins itself.
                    val builtInCallAdapterFactories: MutableList<CallAdapter.Factory> =
                        ArrayList(callAdapterFactories)

                    // Sized from factories, which holds exactly one entry here.
                    val converterFactories: MutableList<Any> =
                        ArrayList(factories.size)

                    // The order is fixed: the built-in default first, then the factory from id 7,
                    // then the optional platform one.
                    // Retrofit.Builder adds the other two.
                    with(converterFactories) {
                        addAll(factories)
                    }

                    // Both lists are wrapped so that nothing holding them can add or remove
                    // factories after Retrofit is built.
                    val unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories)
                    val unmodifiableCallAdapterFactories = Collections.unmodifiableList(builtInCallAdapterFactories)

                    val builder = Retrofit.Builder().client(okHttpClient).baseUrl(baseUrl)
                    // The call adapter list starts empty and nothing is added to it, so this loop
                    // registers nothing.
                    unmodifiableCallAdapterFactories.forEach { builder.addCallAdapterFactory(it) }
                    // Elements are typed Any, so each one is cast back to Converter.Factory; only
                    // the Moshi factory is present.
                    unmodifiableConverterFactories.forEach { builder.addConverterFactory(it as Converter.Factory) }
                    return builder.build() as T
                }

                5 -> {
                    // Uses the interceptor from id 6 at level NONE, so it logs nothing.
                    // interceptors() registers it as an application interceptor, not a network
                    // interceptor.
                    val interceptor = component.loggingInterceptor.get()
                    val builder = OkHttpClient.Builder()
                    builder.interceptors().add(interceptor)
                    return builder.build() as T
                }

                6 -> {
                    val interceptor = HttpLoggingInterceptor()

                    // apply sets the level and then returns the same interceptor.
                    return interceptor.apply {
                        level = HttpLoggingInterceptor.Level.NONE
                    } as T
                }

                7 -> {
                    // Wraps the cached Moshi from id 8, so JSON parsing uses the Kotlin reflection
                    // adapter added there.
                    val moshi = component.moshi.get()
                    return MoshiConverterFactory.create(moshi) as T
                }

                8 -> {
                    val builder = Moshi.Builder()
                    val adapterFactory = KotlinJsonAdapterFactory()
                    // add inserts after the factories added before it, so factories added this way
                    // keep the order they were added in. For example, the first one goes to index
                    // 0 and the next one after it.
                    builder.add(adapterFactory)

                    return builder.build() as T
                }

                9 -> {
                    val repository = component.remoteConfigRepository.get()
                    return AppRepository(repository) as T
                }

                10 -> {
                    val config = component.remoteConfig.get()
                    return RemoteConfigRepository(config) as T
                }


                11 -> {
                    // Returns the remote config of the default Firebase app. This requires
                    // Firebase to have been initialised, or getInstance throws.
                    return FirebaseRemoteConfig.getInstance() as T
                }

                12 -> {
                    // This case reads the same repository instance as ids 1 and 16.
                    val repository = component.resultsRepository.get()
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)
                    return ResultsUseCase(repository, dispatcher) as T
                }

                13 -> {
                    // The first get() here builds the DAO (id 14), which opens the database (id
                    // 15).
                    val dao = component.favouriteEventsDao.get()
                    return FavouriteEventsRepository(dao) as T
                }

                14 -> {
                    val database = component.favouriteEventsDatabase.get()
                    // Every DAO request goes through the one cached database, so all favourites
                    // repositories share a single database.
                    val dao = database.favouriteEventDao()
                    Preconditions.checkNotNullFromProvides(dao)
                    return dao as T
                }

                15 -> {
                    // Builds the Room database, then checks its auto migration specs and type converters
                    val context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appModule)
                    Preconditions.checkNotNullFromProvides(context)
                    // The name tested here is the same literal passed to DatabaseConfiguration
                    // below.
                    if ("oblelia_db".isBlank()) {
                        throw IllegalArgumentException(
                            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                        )
                    }
                    // The container starts empty; only the auto-migration loop further down fills
                    // it.
                    val migrationContainer = RoomDatabase.MigrationContainer()
                    // The same executor serves as both the query and the transaction executor in
                    // the configuration below.
                    val queryExecutor = ArchTaskExecutor.getIOThreadExecutor()
                    val openHelperFactory = FrameworkSQLiteOpenHelperFactory()
                    // "activity" is the ActivityManager service name, and the next line casts the
                    // result to that type.
                    val systemService = context.getSystemService("activity")
                    // On a normal device, 3 gives index 2, which is WRITE_AHEAD_LOGGING. On a
                    // low-RAM device, 2 gives index 1, which is TRUNCATE.
                    val journalMode = if (!(systemService as ActivityManager).isLowRamDevice) 3 else 2
                    val configuration = DatabaseConfiguration(
                        context,
                        "oblelia_db",
                        openHelperFactory,
                        migrationContainer,
                        ArrayList(),
                        false,
                        // The codes are JournalMode's ordinals plus one: 3 is write-ahead logging.
                        RoomDatabase.JournalMode.values()[journalMode - 1],
                        queryExecutor,
                        queryExecutor,
                        null,
                        true,
                        false,
                        LinkedHashSet(),
                        null,
                        null,
                        null,
                        null,
                        ArrayList(),
                        ArrayList()
                    )

                    // With canonical name "com.oblelia.canliskor.localdata.FavouriteEventsDB" and
                    // package "com.oblelia.canliskor.localdata", dropping the package plus its dot
                    // leaves "FavouriteEventsDB". The guard below skips the trimming for a class
                    // in the default package, which has no dot to drop.
                    val fullPackage = FavouriteEventsDB::class.java.`package`!!.name
                    // canonicalName is null for local or anonymous classes, so !! throws in those
                    // cases.
                    var canonicalName = FavouriteEventsDB::class.java.canonicalName!!
                    if (fullPackage.length != 0) {
                        canonicalName = canonicalName.substring(fullPackage.length + 1)
                    }
                    // A nested class B inside A would give A_B_Impl; here the result is
                    // FavouriteEventsDB_Impl.
                    val implName = canonicalName.replace('.', '_') + "_Impl"
                    val instance = try {
                        // The Impl class is loaded with the database class's own loader and
                        // initialised on load, so it must sit in that same package.
                        val implClass = Class.forName(
                            if (fullPackage.length == 0) implName else "$fullPackage.$implName",
                            true,
                            FavouriteEventsDB::class.java.classLoader
                        )
                        // newInstance needs an accessible no-argument constructor. The catch
                        // blocks below turn each failure into a RuntimeException that names the
                        // class.
                        implClass.newInstance()
                    } catch (e: ClassNotFoundException) {
                        throw RuntimeException(
                            "Cannot find implementation for " + FavouriteEventsDB::class.java.canonicalName +
                                ". " + implName + " does not exist"
                        )
                    } catch (e: IllegalAccessException) {
                        throw RuntimeException(
                            "Cannot access the constructor " + FavouriteEventsDB::class.java + ".canonicalName"
                        )
                    } catch (e: InstantiationException) {
                        throw RuntimeException(
                            "Failed to create an instance of " + FavouriteEventsDB::class.java + ".canonicalName"
                        )
                    }
                    val roomDatabase = instance as RoomDatabase
                    // These are the spec classes the database requires. Each one must be matched
                    // by an instance in the configuration's list.
                    val autoMigrationSpecClasses = roomDatabase.getRequiredAutoMigrationSpecs()
                    // Marks which provided specs matched a required class, so that leftovers can
                    // be rejected after the loop.
                    val usedSpecs = BitSet()
                    val autoMigrationSpecs = configuration.autoMigrationSpecs
                    val specsByClass = LinkedHashMap<Class<out AutoMigrationSpec>, AutoMigrationSpec>()
                    for (specClass in autoMigrationSpecClasses) {
                        var foundIndex = -1
                        // Scanning from the end means the last fitting spec wins. For example, if
                        // a list [a, b] has both fitting one class, index 1 is chosen and index 0
                        // stays unmarked, which makes the leftover check below throw.
                        for (index in autoMigrationSpecs.size - 1 downTo 0) {
                            if (specClass.isAssignableFrom(autoMigrationSpecs[index].javaClass)) {
                                usedSpecs.set(index)
                                foundIndex = index
                                break
                            }
                        }
                        if (foundIndex < 0) {
                            throw IllegalArgumentException(
                                "A required auto migration spec (" + specClass.canonicalName +
                                    ") is missing in the database configuration."
                            )
                        }
                        specsByClass.put(specClass, autoMigrationSpecs[foundIndex])
                    }
                    // Every provided spec must be matched by some required class; any index left
                    // unset throws.
                    for (index in autoMigrationSpecs.size - 1 downTo 0) {
                        if (!usedSpecs.get(index)) {
                            throw IllegalArgumentException(
                                "Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder."
                            )
                        }
                    }

                    // Migrations are keyed by start version, then end version. An entry already
                    // stored for both is kept. Otherwise the migration goes into a TreeMap that is
                    // created on first use.
                    for (migration in roomDatabase.getAutoMigrations(specsByClass)) {
                        // The container's map is cast to raw mutable maps so that migrations can
                        // be inserted directly.
                        val migrationsByStart = configuration.migrationContainer.getMigrations() as MutableMap<Any?, Any?>
                        // Returns true only when both the start version and the end version
                        // already exist; in that case the auto migration is skipped.
                        val containsKey = if (migrationsByStart.containsKey(migration.startVersion)) {
                            val targets = (migrationsByStart[migration.startVersion] ?: emptyMap<Any?, Any?>()) as Map<Any?, Any?>
                            targets.containsKey(migration.endVersion)
                        } else {
                            false
                        }
                        if (!containsKey) {
                            var targets = migrationsByStart[migration.startVersion]
                            if (targets == null) {
                                targets = TreeMap<Any?, Any?>()
                                migrationsByStart[migration.startVersion] = targets
                            }
                            val targetMap = targets as TreeMap<Any?, Any?>
                            if (targetMap.containsKey(migration.endVersion)) {
                                Log.w("ROOM", "Overriding migration " + targetMap[migration.endVersion] + " with " + migration)
                            }
                            // For example, a migration from 1 to 2 is stored at map[1][2]. A later
                            // migration from 1 to 3 goes into the same TreeMap, which keeps its
                            // entries sorted by end version.
                            targetMap[migration.endVersion] = migration
                        }
                    }

                    // init opens the helper with the configuration (write-ahead logging as chosen
                    // above, multi-instance invalidation when an intent is set) and keeps the specs
                    // and converters that the checks around it match.
                    roomDatabase.init(configuration)

                    // Maps each owning class to the converter classes it needs. Every converter
                    // class must be matched by an instance in the configuration.
                    val requiredTypeConverters = (roomDatabase as FavouriteEventsDB).getRequiredTypeConverters() as Map<Class<*>, List<Class<*>>>
                    val usedConverters = BitSet()
                    val typeConverters = configuration.typeConverters
                    for (entry in requiredTypeConverters.entries) {
                        val ownerClass = entry.key
                        for (converterClass in entry.value) {
                            var foundIndex = -1
                            // Uses the same last-wins matching and marking as the auto-migration
                            // specs above.
                            for (index in typeConverters.size - 1 downTo 0) {
                                if (converterClass.isAssignableFrom(typeConverters[index].javaClass)) {
                                    usedConverters.set(index)
                                    foundIndex = index
                                    break
                                }
                            }
                            if (foundIndex < 0) {
                                throw IllegalArgumentException(
                                    "A required type converter (" + converterClass + ") for " +
                                        ownerClass.canonicalName + " is missing in the database configuration."
                                )
                            }

                        }
                    }
                    // Any provided converter that matched no required class throws, so the two
                    // lists must correspond exactly.
                    for (index in typeConverters.size - 1 downTo 0) {
                        if (!usedConverters.get(index)) {
                            throw IllegalArgumentException(
                                "Unexpected type converter " + typeConverters[index] +
                                    ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                            )
                        }
                    }
                    // Returns the database opened by init, so the DAO built by id 14 comes from
                    // this instance.
                    return roomDatabase as T
                }

                16 -> {
                    // This case reads the same repository as use cases 1 and 12.
                    val remoteRepository = component.resultsRepository.get()
                    val dispatcher = Dispatchers.IO
                    Preconditions.checkNotNullFromProvides(dispatcher)

                    return FiltersUseCase(remoteRepository, dispatcher) as T
                }

                else -> throw AssertionError(id)
            }
        }

        /**
         * The id is stored without any check, so an unknown id surfaces only when get() is first
         * called.
         */
        init {
            this.component = component
            this.id = id
        }
    }
}
