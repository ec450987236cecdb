package cl.calnovia.pagoappsdk.example

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import cl.calnovia.pagoappsdk.SdkActivityLauncher
import cl.calnovia.pagoappsdk.domain.wrapper.BundleWraper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * A host app's activity: it asks the payment app through SdkActivityLauncher and hands each result
 * that onActivityResult receives to the getter of the job it asked for.
 */
class HostActivity : AppCompatActivity() {
    val launcher = SdkActivityLauncher()
    var result: BundleWraper? = null
    private var getter: ((Int, Int, Intent?) -> BundleWraper)? = null

    /**
     * Does what the terminal does under Robolectric: starts the activity that the last started
     * Intent resolves to (the payment app's stand-in) and brings its result back to
     * onActivityResult, where [getter] reads it.
     */
    fun answer(getter: (Int, Int, Intent?) -> BundleWraper): BundleWraper {
        val started = shadowOf(this).nextStartedActivityForResult
        val name = packageManager.resolveActivity(started.intent, 0)!!.activityInfo.name
        val app = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity::class.java), Intent(started.intent)).create().get()
        this.getter = getter
        shadowOf(this).receiveResult(started.intent, shadowOf(app).resultCode, shadowOf(app).resultIntent)
        return result!!
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        result = getter?.invoke(requestCode, resultCode, data)
    }
}
