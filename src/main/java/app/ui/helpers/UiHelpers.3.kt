package app.ui.helpers

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brabedor.datatransferapp.filesharing.R
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.b0_2
import com.google.common.collect.u0_2
import concurrent.TaskExecutor
import app.notifications.ApplicationComponent
import entrypoints.EntryPointLookup
import entrypoints.FragmentGetContextFixEntryPoint
import exceptions.CoroutineContextException
import exceptions.CoroutineExceptionHandlers
import kotlin.coroutines.CoroutineContext
import state.AnalyzingUiState
import tasks.BookmarkRepository
import app.ui.typography.ButtonConfiguration
import app.ui.typography.ButtonIcon
import util.ContextUtils

object UiHelpers {
    val defaultModifier: AnalyzingUiState

    @Composable
    fun ShareActionButton(
        modifier: Modifier = Modifier,
        title: String,
        subTitle: String,
        @DrawableRes iconRes: Int,
        onClick: () -> Unit
    ) {
        // The Int overload gives a corner radius of 20 percent of the shorter side.
        Card(
            onClick = onClick,
            modifier = modifier,
            shape = RoundedCornerShape(20),
            colors = CardDefaults.cardColors(containerColor = colorResource(com.ironsource.sdk.mediation.R.color.white)),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The image is decorative, because the title and subtitle texts carry the meaning.
                Image(painter = painterResource(id = iconRes), contentDescription = null)
                Column {
                    Text(text = title)
                    Text(text = subTitle)
                }
            }
        }
    }

    /**
     * Passes the exception to every registered handler, then to the current thread's
     * uncaught exception handler.
     */
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        for (handler in CoroutineExceptionHandlers.handlers) {
            try {
                handler.handleException(context, exception)
            } catch (handlerException: Throwable) {
                // If a handler rethrows the same exception, report it unchanged. Otherwise wrap
                // the handler's failure and attach the original as suppressed, so neither is lost.
                val reported = if (exception === handlerException) {
                    exception
                } else {
                    RuntimeException("Exception while trying to handle coroutine exception", handlerException).also {
                        it.addSuppressed(exception)
                    }
                }
                val thread = Thread.currentThread()
                // The loop then moves on, so one failing handler does not stop the handlers after
                // it.
                thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
            }
        }
        // addSuppressed can itself throw. Failing to attach the context must not stop the final
        // report below.
        try {
            exception.addSuppressed(CoroutineContextException(context))
        } catch (ignored: Throwable) {
        }
        val thread = Thread.currentThread()
        // The exception always reaches the current thread's handler, whether or not any registered
        // handler ran.
        thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
    }

    @Composable
    fun ShareSendReceiveRow(
        modifier: Modifier = Modifier,
        onSend: () -> Unit,
        onReceive: () -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            /* ---------------- SEND CARD ---------------- */
            ShareActionButton(
                title = stringResource(R.string.send),
                subTitle = stringResource(R.string.share_send_button_description),
                iconRes = R.drawable.ic_share_send,
                onClick = onSend
            )

            /* ---------------- RECEIVE CARD ---------------- */
            ShareActionButton(
                title = stringResource(R.string.lb_receive),
                subTitle = stringResource(R.string.share_receive_button_description),
                iconRes = R.drawable.ic_share_receive,
                onClick = onReceive
            )
        }
    }

    fun setupNotificationDelegation(context: Context) {
        val sharedPreferences = ContextUtils.getPreferences(context)
        val isNotificationDelegationInitialized = sharedPreferences.getBoolean("proxy_notification_initialized", false)
        // Once the preference records initialization, no further work is done.
        if (isNotificationDelegationInitialized) {
            return
        }
        val notificationDelegationExecutor = TaskExecutor(19)
        var shouldUseDirectBootAwareStorage: Boolean
        try {
            val applicationContext = context.applicationContext;
            val applicationInfo: ApplicationInfo? = applicationContext.packageManager?.getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)
            // If the metadata key is missing or the package lookup fails, the flag defaults to
            // true.
            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                shouldUseDirectBootAwareStorage = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
            } else {
                shouldUseDirectBootAwareStorage = true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            shouldUseDirectBootAwareStorage = true
        }
        // Below Android Q nothing is scheduled. From Q on, the work runs on the executor and
        // completes the task source.
        if (!PlatformVersion.isAtLeastQ()) {
            Tasks.forResult<Void?>(null)
        } else {
            val taskCompletionSource = TaskCompletionSource<Void?>()
            notificationDelegationExecutor.execute(BookmarkRepository(context, shouldUseDirectBootAwareStorage, taskCompletionSource, 3))
            taskCompletionSource.getTask()
        }
    }

    @Composable
    fun SmallVerticalSpacer() {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.small)))
    }

    fun isFragmentGetContextFixDisabled(context: Context): Boolean {
        val entryPoint = EntryPointLookup.get(FragmentGetContextFixEntryPoint::class.java, ContextUtils.getApplication(context.applicationContext))
        (entryPoint as ApplicationComponent).javaClass
        b0_2.d
        val flagSet = u0_2.l
        // At most one binding is allowed. With none, the default is true.
        check(flagSet.j <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
        if (flagSet.isEmpty()) {
            return true
        }
        // With exactly one element, its value is the result.
        return (flagSet.l_4() as com.google.common.collect.a_2).next() as Boolean
    }

    @Composable
    fun SmallHorizontalSpacer() {
        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.small)))
    }

    fun isNaN(value: Float): Boolean {
        // Masking drops the sign bit, so both NaN signs are covered. 2139095040 is 0x7F800000, the
        // bit pattern of positive infinity. Any larger value has an all-ones exponent and a
        // nonzero mantissa, which IEEE 754 defines as NaN. For example, Float.NaN is 0x7FC00000,
        // so this returns true, while infinity equals the bound and returns false.
        return (value.toRawBits() and 0x7fffffff) > 2139095040
    }

    @Composable
    fun ColumnScope.UsageSection(title: String, usageList: List<Any?>) {
        // The section shares the caller's column height equally with other weighted siblings.
        val modifier = Modifier.weight(1f)
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Section Header
            val modifier1 = Modifier.fillMaxWidth()
            val modifier2 = modifier1
                .shadow(4.dp, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(colorResource(com.ironsource.sdk.mediation.R.color.white))
                .padding(vertical = 4.dp)
            Box(modifier = modifier2) {
                showTextModel(ButtonConfiguration(title, ButtonIcon.SUBTITLE_1))
            }
            // The list takes all height left in the section below the header and scrolls within
            // it.
            buildChipIcon(
                modifier = Modifier.fillMaxWidth().weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                items(usageList) { usage ->
                    Text(text = usage.toString())
                }
            }
        }
    }

    // Bytes from -128 to -65 (0x80..0xBF) are UTF-8 continuation bytes.
    fun isNotTrailingByte(value: Byte): Boolean {
        // Byte is signed, so this is true for ASCII bytes 0..127 and for lead bytes -64..-1
        // (0xC0..0xFF).
        return value > -65
    }
}
