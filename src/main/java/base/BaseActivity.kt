package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import listeners.TaggedListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The app's base activity, a Hilt host: its view models come from the app's components (app.di).
 * Screens with their own Hilt base (app.injection, co2esaved, recommendation) override both Hilt members.
 * It streams the window's insets to the screen's views and holds the screen's subscriptions.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private val disposables = CompositeDisposable()
    private val insets = BehaviorSubject.create<Event>()
    lateinit var updateManager: AppUpdateManager

    private val paymentCompletions = PublishSubject.create<Unit>()

    /** The system bars' sizes: as paddings (top, bottom) and as margins. */
    class Event(val top: Int, val bottom: Int) {
        val topMargin get() = top
        val bottomMargin get() = bottom
    }

    val eventStream: Observable<Event> get() = insets

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateManager = AppUpdateManagerFactory.create(this)
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInsets ->
            val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            insets.onNext(Event(bars.top, bars.bottom))
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }
    }

    /** Asks whether an update is available; TaggedListener kind 1 starts its flow when there is one. */
    override fun onResume() {
        super.onResume()
        updateManager.appUpdateInfo.addOnSuccessListener(TaggedListener(this, 1))
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    fun addDisposable(disposable: Disposable) = disposables.add(disposable)

    /** As above, for a subscription whose [owner] (a tab's view, say) may end before the screen: it is disposed then. */
    fun addDisposable(disposable: Disposable, owner: LifecycleOwner) {
        addDisposable(disposable)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposables.remove(disposable)
            }
        })
    }

    /** Emits when a payment made from this screen has completed; the payment flow calls onNext. */
    fun paymentCompletion(): PublishSubject<Unit> = paymentCompletions

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
