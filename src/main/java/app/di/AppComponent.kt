package app.di

import ad.t_2
import ad.x_2

import android.app.ActivityManager
import android.util.Log

import cb.z_2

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

import pd.b0_2
import pd.c0_2

import v3.r_2
import v3.u_2

import vc.k0_2

import app.api.ResultsService
import app.connectivity.ConnectivityChecker
import app.repository.FavouriteEventsRepository
import app.repository.RemoteConfigRepository
import app.repository.ResultsRepository
import app.usecase.AppRepository
import app.usecase.EventDetailsUseCase
import app.usecase.FiltersUseCase
import app.usecase.ResultsUseCase
import favourite.dao.FavouriteEventDao

/**
 * Holds one provider field per dependency. Each field wraps a SwitchingProvider whose id picks the
 * branch of SwitchingProvider.get that builds it. Ids 0 to 16 are each used once, and an id with
 * no branch throws AssertionError on its first get.
 */
class AppComponent constructor(
    val appModule: xa.a_2
) : ServiceCBase() {
    /**
     * This reference is handed to every provider while the constructor is still running, so get
     * must not be called until construction ends, because fields declared later would still be
     * null.
     */
    val component: AppComponent = this

    var connectivityChecker: ab.a_2<ConnectivityChecker> =
        za.a_2.a(
            SwitchingProvider<ConnectivityChecker>(
                component,
                0
            )
        )

    var loggingInterceptor: ab.a_2<md.b_2> =
        za.a_2.a(
            SwitchingProvider<md.b_2>(
                component,
                6
            )
        )

    var okHttpClient: ab.a_2<x_2> = za.a_2.a(
        SwitchingProvider<x_2>(
            component,
            5
        )
    )

    var moshi: ab.a_2<w9.x_2> = za.a_2.a(
        SwitchingProvider<w9.x_2>(
            component,
            8
        )
    )

    var moshiConverterFactory: ab.a_2<qd.a_2> =
        za.a_2.a(
            SwitchingProvider<qd.a_2>(
                component,
                7
            )
        )

    var retrofit: ab.a_2<c0_2> = za.a_2.a(
        SwitchingProvider<c0_2>(
            component,
            4
        )
    )

    var resultsService: ab.a_2<ResultsService> =
        za.a_2.a(
            SwitchingProvider<ResultsService>(
                component,
                3
            )
        )

    var resultsRepository: ab.a_2<ResultsRepository> =
        za.a_2.a(
            SwitchingProvider<ResultsRepository>(
                component,
                2
            )
        )

    var eventsRepository: ab.a_2<EventDetailsUseCase> =
        za.a_2.a(
            SwitchingProvider<EventDetailsUseCase>(
                component,
                1
            )
        )

    var remoteConfig: ab.a_2<t9.b_2> = za.a_2.a(
        SwitchingProvider<t9.b_2>(
            component,
            11
        )
    )

    var remoteConfigRepository: ab.a_2<RemoteConfigRepository> =
        za.a_2.a(
            SwitchingProvider<RemoteConfigRepository>(
                component,
                10
            )
        )

    var configRepository: ab.a_2<AppRepository> =
        za.a_2.a(
            SwitchingProvider<AppRepository>(
                component,
                9
            )
        )

    var liveScoreRepository: ab.a_2<ResultsUseCase> =
        za.a_2.a(
            SwitchingProvider<ResultsUseCase>(
                component,
                12
            )
        )

    var favouriteEventsDatabase: ab.a_2<FavouriteEventsDB> =
        za.a_2.a(
            SwitchingProvider<FavouriteEventsDB>(
                component,
                15
            )
        )

    var favouriteEventsDao: ab.a_2<FavouriteEventDao> =
        za.a_2.a(
            SwitchingProvider<FavouriteEventDao>(
                component,
                14
            )
        )

    var favouriteEventsRepository: ab.a_2<FavouriteEventsRepository> =
        za.a_2.a(
            SwitchingProvider<FavouriteEventsRepository>(
                component,
                13
            )
        )

    var dataRepository: ab.a_2<FiltersUseCase> =
        za.a_2.a(
            SwitchingProvider<FiltersUseCase>(
                component,
                16
            )
        )

    override fun a(): Set<Boolean> {
        return Collections.emptySet()
    }

    override fun b() {}

    /**
     * A new builder is returned on each call, and every one is bound to this same component.
     */
    override fun c(): ServiceCBuilder {
        return ServiceCBuilder(component)
    }

    /**
     * Dependencies are resolved inside get, not at construction, by reading the component's
     * fields, so the declaration order of the fields does not decide who can use whom. For
     * example, id 2 reads resultsService (id 3), which reads retrofit (id 4).
     */
    class SwitchingProvider<T>(
        component: AppComponent,
        id: Int
    ) : ab.a_2<T> {
        val component: AppComponent
        val id: Int

        @Suppress("UNCHECKED_CAST")
        override fun get(): T {
            val versionKey: Int = 0
            // These numbers must stay in step with the ids given to the fields above. Renumbering
            // one side alone returns the wrong type behind an unchecked cast, and that fails only
            // where the value is used.
            when (id) {
                0 -> {
                    val context = component.appModule.a
                    ad.l_2.J(context)
                    return ConnectivityChecker(context) as T
                }

                1 -> {
                    val repository = component.resultsRepository.get()
                    val dispatcher = k0_2.b
                    ad.l_2.J(dispatcher)
                    return EventDetailsUseCase(repository, dispatcher) as T
                }

                2 -> {
                    val service = component.resultsService.get()
                    return ResultsRepository(service) as T
                }

                3 -> {
                    // Creates the proxy implementing the ResultsService interface
                    val retrofit = component.retrofit.get()
                    return ResultsService::class.java.let {
                        retrofit
                            .run {
                                // Only interfaces can back a Proxy, so anything else is rejected
                                // before any other work is done.
                                if (!it.isInterface) {
                                    throw IllegalArgumentException("API declarations must be interfaces.")
                                }

                                // The queue walks the service interface and all of its
                                // super-interfaces breadth-first, so a generic parent fails just
                                // like a generic service. If ResultsService extended a Paged<T>,
                                // the message would name Paged and add that it is an interface of
                                // ResultsService. An interface reached by two paths is checked
                                // twice, with the same result.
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
                                    Collections.addAll(deque, *candidate.interfaces)
                                }
                                // When f is set, every non-static declared method is passed to b
                                // here, before the proxy exists. Default methods are skipped when
                                // platform.a is set.
                                if (f) {
                                    val platform = pd.x_2.c
                                    for (method in it.declaredMethods) {
                                        if (platform.a && method.isDefault) {
                                            continue
                                        }
                                        if (!Modifier.isStatic(method.modifiers)) {
                                            b(method)
                                        }
                                    }
                                }
                                // The proxy implements only the service interface and is defined
                                // in that interface's class loader.
                                Proxy.newProxyInstance(
                                    it.classLoader, arrayOf(it), b0_2(this)
                                )
                            }
                    } as T
                }

                4 -> {
                    // Builds the Retrofit instance for the results API
                    val okHttpClient = component.okHttpClient.get()
                    val converterFactory = component.moshiConverterFactory.get()
                    val platform = pd.x_2.c

                    // factories holds the hand-added converter factories. callAdapterFactories
                    // starts empty, so only the built-in adapters below end up in the final list.
                    val factories: MutableList<Any> = ArrayList()
                    val callAdapterFactories: MutableList<pd.c_2.a_2> = ArrayList()

                    val urlBuilder = t_2.a_2()
                    urlBuilder.d(null, "https://scores.example/")
                    val baseUrl = urlBuilder.a()
                    val pathSegments = baseUrl.f
                    // A trailing slash leaves an empty last path segment. A base that ended in a
                    // name such as v1 instead of a slash would have v1 as its last segment and
                    // throw here.
                    if ("" != pathSegments[pathSegments.size - 1]) {
                        throw java.lang.IllegalArgumentException("baseUrl must end in /: $baseUrl")
                    }
                    factories.add(converterFactory)

                    val executor = platform.a()
                    // Hand-added call adapter factories come first and the built-ins follow. There
                    // are two built-ins when platform.a is set, otherwise only the executor-backed
                    // one.
                    val builtInCallAdapterFactories: MutableList<pd.c_2.a_2> =
                        ArrayList(callAdapterFactories)
                    val executorCallAdapterFactory = pd.i_2(executor)
                    val hasDefaultFactories = platform.a
                    builtInCallAdapterFactories.addAll(
                        if (hasDefaultFactories) {
                            Arrays.asList<pd.c_2.a_2>(pd.e_2.a, executorCallAdapterFactory)
                        } else {
                            Collections.singletonList<pd.c_2.a_2>(executorCallAdapterFactory)
                        }
                    )

                    // The capacity matches exactly what is added below: the default factory, the
                    // hand-added ones, and one more when platform.a is set. That gives 1 + 1 + 1 =
                    // 3 here.
                    val converterFactories: MutableList<Any> =
                        ArrayList(factories.size + 1 + (if (hasDefaultFactories) 1 else 0))

                    val defaultConverterFactory = pd.a_2()
                    // The order is fixed: the built-in default first, then the factory from id 7,
                    // then the optional platform one.
                    with(converterFactories) {
                        add(defaultConverterFactory)
                        addAll(factories)
                        addAll(
                            if (hasDefaultFactories) Collections.singletonList(pd.t_2.a)
                            else Collections.emptyList()
                        )
                    }

                    // Both lists are wrapped so that nothing holding them can add or remove
                    // factories after c0_2 is built.
                    val unmodifiableConverterFactories = Collections.unmodifiableList(converterFactories)
                    val unmodifiableCallAdapterFactories = Collections.unmodifiableList(builtInCallAdapterFactories)

                    return c0_2(
                        okHttpClient,
                        baseUrl,
                        unmodifiableConverterFactories as List<Nothing>,
                        unmodifiableCallAdapterFactories
                    ) as T
                }

                5 -> {
                    val interceptor = component.loggingInterceptor.get()
                    val builder = x_2.a_2()
                    builder.c.add(interceptor)
                    return x_2(builder) as T
                }

                6 -> {
                    val interceptor = md.b_2(0)

                    return interceptor.apply {
                        b = 1
                    } as T
                }

                7 -> {
                    val moshi = component.moshi.get()
                    return qd.a_2(moshi) as T
                }

                8 -> {
                    val builder = w9.x_2.a_2()
                    val adapterFactory = y9.b_2()
                    // This inserts at index b and then advances b, so factories added this way
                    // keep the order they were added in. For example, b = 0 puts this factory at
                    // index 0 and leaves b = 1.
                    builder.a.add(builder.b++, adapterFactory)

                    return w9.x_2(builder) as T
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
                    val instance = l8.d.b()
                    instance.a()
                    return (instance.d_3.b(t9.g_2::class.java) as t9.g_2).c() as T
                }

                12 -> {
                    val repository = component.resultsRepository.get()
                    val dispatcher = k0_2.b
                    ad.l_2.J(dispatcher)
                    return ResultsUseCase(repository, dispatcher) as T
                }

                13 -> {
                    val dao = component.favouriteEventsDao.get()
                    return FavouriteEventsRepository(dao) as T
                }

                14 -> {
                    val database = component.favouriteEventsDatabase.get()
                    // The DAO comes from the database that id 15 builds, reached through its
                    // provider field.
                    val dao = database.n()
                    ad.l_2.J(dao)
                    return dao as T
                }

                15 -> {
                    // Builds the Room database, then checks its auto migration specs and type converters
                    val context = component.appModule.a
                    ad.l_2.J(context)
                    if (uc.i_2.z1("oblelia_db")) {
                        throw IllegalArgumentException(
                            "Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                        )
                    }
                    val migrationContainer = r_2.b_2()
                    val queryExecutor = j.a_2.x
                    val openHelperFactory = a4.f_2()
                    val systemService = context.getSystemService("activity")
                    // The journal mode depends only on ActivityManager.isLowRamDevice. It is 3
                    // normally and 2 on devices that report low RAM.
                    val journalMode = if (!(systemService as ActivityManager).isLowRamDevice) 3 else 2
                    val configuration = v3.d(
                        context,
                        "oblelia_db",
                        openHelperFactory,
                        migrationContainer,
                        ArrayList(),
                        journalMode,
                        queryExecutor,
                        queryExecutor,
                        true,
                        LinkedHashSet(),
                        ArrayList(),
                        ArrayList()
                    )

                    // With canonical name "com.oblelia.canliskor.localdata.FavouriteEventsDB" and
                    // package "com.oblelia.canliskor.localdata", dropping the package plus its dot
                    // leaves "FavouriteEventsDB". The guard below skips the trimming for a class
                    // in the default package, which has no dot to drop.
                    val fullPackage = FavouriteEventsDB::class.java.`package`!!.name
                    var canonicalName = FavouriteEventsDB::class.java.canonicalName!!
                    if (fullPackage.length != 0) {
                        canonicalName = canonicalName.substring(fullPackage.length + 1)
                    }
                    val implName = uc.i_2.D1(canonicalName, '.', '_') + "_Impl"
                    // The generated class is looked up in the same package and through the same
                    // class loader as FavouriteEventsDB, and it is initialized on load. Each
                    // reflective failure is rethrown as a RuntimeException that names the class.
                    val instance = try {
                        val implClass = Class.forName(
                            if (fullPackage.length == 0) implName else "$fullPackage.$implName",
                            true,
                            FavouriteEventsDB::class.java.classLoader
                        )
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
                    val roomDatabase = instance as r_2
                    roomDatabase.d = roomDatabase.d(configuration)

                    val autoMigrationSpecClasses = roomDatabase.g()
                    // Each required spec class takes the last configured spec assignable to it, so
                    // when several match, the later one wins. Afterwards every configured spec
                    // must have been taken. With no required classes, any configured spec fails
                    // the second loop. With none on either side, both loops pass.
                    val usedSpecs = BitSet()
                    val autoMigrationSpecs = configuration.p
                    for (specClass in autoMigrationSpecClasses) {
                        var foundIndex = -1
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
                        roomDatabase.h.put(specClass, autoMigrationSpecs[foundIndex])
                    }
                    for (index in autoMigrationSpecs.size - 1 downTo 0) {
                        if (!usedSpecs.get(index)) {
                            throw IllegalArgumentException(
                                "Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder."
                            )
                        }
                    }

                    // An entry already stored under versionKey is kept. Otherwise the migration
                    // goes into a TreeMap that is created on first use.
                    for (migration in roomDatabase.e(roomDatabase.h) as List<w3.a_2>) {
                        val migrationsByStart = configuration.d.a as MutableMap<Any?, Any?>
                        val containsKey = if (migrationsByStart.containsKey(versionKey)) {
                            val targets = (migrationsByStart[versionKey] ?: z_2.v) as Map<Any?, Any?>
                            targets.containsKey(versionKey)
                        } else {
                            false
                        }
                        if (!containsKey) {
                            var targets = migrationsByStart[versionKey]
                            if (targets == null) {
                                targets = TreeMap<Any?, Any?>()
                                migrationsByStart[versionKey] = targets
                            }
                            val targetMap = targets as TreeMap<Any?, Any?>
                            if (targetMap.containsKey(versionKey)) {
                                Log.w("ROOM", "Overriding migration " + targetMap[versionKey] + " with " + migration)
                            }
                            targetMap[versionKey] = migration
                        }
                    }

                    val unwrappedHelper = r_2.m(u_2::class.java, roomDatabase.f()) as u_2?
                    if (unwrappedHelper != null) {
                        unwrappedHelper.v = configuration
                    }
                    val autoClosingHelper = r_2.m(v3.a_2::class.java, roomDatabase.f()) as v3.a_2?
                    val invalidationTracker = roomDatabase.e
                    if (autoClosingHelper != null) {
                        ob.i_2.f("autoCloser", null)
                        throw NullPointerException()
                    }
                    val writeAheadLoggingEnabled = configuration.g == 3
                    roomDatabase.f().setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
                    roomDatabase.g = configuration.e
                    roomDatabase.b = configuration.h
                    roomDatabase.c = v3.x_2(configuration.i)
                    roomDatabase.f = configuration.f
                    val multiInstanceIntent = configuration.j
                    // These checks run only when a multi-instance intent is set. The database name
                    // and the tracker's query executor are then both required, and a missing one
                    // throws before v3.k_2 is created.
                    if (multiInstanceIntent != null) {
                        val databaseName = configuration.b
                            ?: throw IllegalArgumentException("Required value was null.")
                        val executor = invalidationTracker.a.b
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property internalQueryExecutor has not been initialized"
                            )
                        v3.k_2(configuration.a, databaseName, multiInstanceIntent, invalidationTracker, executor)
                    }

                    val requiredTypeConverters = roomDatabase.h() as Map<Class<*>, List<Class<*>>>
                    // Converters are matched the same way as the auto migration specs, per owner
                    // class. A required converter takes the last assignable provided instance, and
                    // any provided converter that no owner asked for makes the build fail.
                    val usedConverters = BitSet()
                    val typeConverters = configuration.o
                    for (entry in requiredTypeConverters.entries) {
                        val ownerClass = entry.key
                        for (converterClass in entry.value) {
                            var foundIndex = -1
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
                            roomDatabase.l.put(converterClass, typeConverters[foundIndex])
                        }
                    }
                    for (index in typeConverters.size - 1 downTo 0) {
                        if (!usedConverters.get(index)) {
                            throw IllegalArgumentException(
                                "Unexpected type converter " + typeConverters[index] +
                                    ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder."
                            )
                        }
                    }
                    return roomDatabase as T
                }

                16 -> {
                    val remoteRepository = component.resultsRepository.get()
                    val disptacher = k0_2.b
                    ad.l_2.J(disptacher)

                    return FiltersUseCase(remoteRepository, disptacher) as T
                }

                else -> throw AssertionError(id)
            }
        }

        init {
            this.component = component
            this.id = id
        }
    }
}
