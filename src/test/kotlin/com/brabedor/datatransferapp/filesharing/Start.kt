package com.brabedor.datatransferapp.filesharing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The README's start command (./start): starts the app as Android would, follows the activities
 * that it starts, then writes the top screen's texts to target/start.txt and its picture to
 * target/start.png (drawn with native graphics: ./start sets robolectric.graphicsMode). Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    private val out = File(System.getProperty("start.out") ?: "target")
    private val report = StringBuilder()

    @Test
    fun start() {
        try {
            run()
        } finally {
            File(out, "start.txt").writeText(report.toString())
        }
    }

    private fun run() {
        // The app's backend (configuration, error logs) is the local stand-in; its address
        // becomes the app's base URL.
        report.appendLine("backend: ${backend.BackendServer.start().url()}")
        // A phone has its shared storage, which the app's permission checks read.
        ShadowEnvironment.addExternalDir("sdcard")
        // speedtest.net and its one speed test server are the local stand-in (app.speedtest.url).
        report.appendLine("speed test: ${speedtestserver.SpeedTestServer.start().baseUrl()}")
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        report.appendLine("application: ${context.javaClass.name}")
        val target = System.getProperty("start.target").orEmpty()
        val intent = when {
            target.isEmpty() -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target))
            else -> Intent(target).apply { System.getProperty("start.type")?.takeIf { it.isNotEmpty() }?.let { type = it } }
        }
        // Started again (start.runs), the app runs as it does after its first run: what the first
        // run stored (the tutorial shown, the consent given) is kept.
        val runs = System.getProperty("start.runs")?.toIntOrNull() ?: 1
        lateinit var activity: Activity
        repeat(runs) {
            activity = follow(context, launch(context, intent))
        }
        // A tap on a text of the screen (start.tap), as the user's, and the screens that it starts.
        val tap = System.getProperty("start.tap").orEmpty()
        if (tap.isNotEmpty()) {
            report.appendLine("screen: ${activity.javaClass.name}")
            texts(activity.window.decorView, report)
            report.appendLine("tap: $tap")
            check(tap(activity.window.decorView, tap)) { "no \"$tap\" to tap on ${activity.javaClass.name}" }
            settle(activity)
            activity = follow(context, activity)
        }
        val root = activity.window.decorView
        report.appendLine("screen: ${activity.javaClass.name}")
        // Drawn first: the drawing lays the screen out, as a frame does, so a lazy list's rows are there to read.
        val drawn = root.width > 0 && root.height > 0 && System.getProperty("robolectric.graphicsMode") != "LEGACY"
        if (drawn) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        texts(root, report)
        if (drawn) report.appendLine("picture: ${File(out, "start.png")}")
    }

    private fun follow(context: android.content.Context, first: Activity): Activity {
        var activity = first
        repeat(10) {
            val next = shadowOf(activity).peekNextStartedActivity() ?: return activity
            shadowOf(activity).nextStartedActivity
            activity = launch(context, next)
        }
        return activity
    }

    private fun tap(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is RootForTest && tap(view.semanticsOwner.rootSemanticsNode, text)) return true
        if (view is TextView && view.text?.toString() == text) {
            // A label inside a clickable item (a bottom bar's item view) taps its item.
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            if (target?.performClick() == true) return true
        }
        return view is ViewGroup && (0 until view.childCount).any { tap(view.getChildAt(it), text) }
    }

    private fun tap(node: SemanticsNode, text: String): Boolean {
        val click = node.config.getOrNull(SemanticsActions.OnClick)
        if (click != null && node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) {
            return click.action?.invoke() == true
        }
        return node.children.any { tap(it, text) }
    }

    private fun launch(context: android.content.Context, intent: Intent): Activity {
        val info = context.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?: intent.component?.let { context.packageManager.getActivityInfo(it, 0) }
            ?: error("no activity in the manifest handles $intent")
        report.appendLine("start: ${info.name} for $intent")
        val type = try {
            Class.forName(info.name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            error("${info.name} is not in the build yet (not-in-build.txt)")
        }
        val controller = Robolectric.buildActivity(type, Intent(intent).setClassName(context, info.name)).setup()
        // The app's background work runs on real threads and posts its results to the main
        // looper, which runs here as Android's would: until the activity starts another one, or
        // for five seconds.
        val activity = controller.get()
        settle(activity)
        return activity
    }

    private fun settle(activity: Activity) {
        val until = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(50)
        } while (System.currentTimeMillis() < until)
    }

    private fun texts(view: View, into: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, into)
        if (view is TextView && !view.text.isNullOrBlank()) into.appendLine("text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
    }

    private fun semantics(node: SemanticsNode, into: StringBuilder) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { into.appendLine("text: $it") }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { into.appendLine("field: $it") }
        node.children.forEach { semantics(it, into) }
    }
}
