/*
 * Shows a full-screen Compose page with a centered caution title, an HTML-formatted description
 * that keeps its bold parts, a looping Lottie animation and an uppercased store button. onCreate
 * installs resourceMissingContent, which stacks these top to bottom in one Column, with
 * description and bannerSlot drawing the middle pieces. The animation slot takes all leftover
 * height through weight(1f), so the button lands at the bottom edge. Clicking the button passes
 * this activity to the injected navigator's navigate.
 */
package com.zalrozo.beam.dashboard.activities.resource_missing

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.style.StyleSpan
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.home.InjectableActivity as BaseActivity
import com.brabedor.datatransferapp.filesharing.R
import components.PrimaryButton
import components.StyledText
import components.TitleText
import app.share2.ScreenNavigator as Dispatcher
import files.FileHelper as Navigator
import text.TextModel
import text.TextType
import text.TextWeight
import javax.inject.Inject
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

class ResourceMissingActivity : BaseActivity(1) {
    /**
     * Read only inside the button's click handler, which passes this activity to navigate.
     */
    @Inject
    lateinit var navigator : Navigator

    @Inject
    lateinit var dispatcher : Dispatcher

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            resourceMissingContent()
        }
    }

    /**
     * The fixed spacers of 50dp and 80dp place the title and description; bannerSlot's weight then
     * absorbs whatever height remains above the button.
     */
    @Composable
    fun resourceMissingContent() {
        Column(
            Modifier
                .fillMaxSize()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(50.dp))
            TitleText(
                TextModel(stringResource(R.string.caution), TextType.H5, TextWeight.BOLD),
                Modifier
                    .fillMaxWidth(),
                TextAlign.Center
            )
            Spacer(Modifier.height(80.dp))
            description()
            bannerSlot()
            // The label is uppercased after lookup, so the string resource may be written in any
            // case.
            PrimaryButton(
                stringResource(R.string.open_store).uppercase(),
                onClick = {
                    navigator.navigate(this@ResourceMissingActivity)
                }
            )
        }
    }

    @Composable
    fun description() {
        val text  = stringResource(R.string.please_download_smart_transfer_from_store)
        // FROM_HTML_MODE_LEGACY exists from API 24 (N); older devices fall back to the deprecated
        // one-argument overload.
        val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(text)
        }

        // Bold spans of the HTML text are carried over as bold text styles.
        val boldStyle = SpanStyle(fontWeight = FontWeight.Bold)
        val annotated = AnnotatedString.Builder().apply {
            // The plain text is appended unchanged, so character offsets in the AnnotatedString
            // equal those in the Spanned and span ranges can be copied over as they are.
            append(spanned.toString())
            // Every span type is fetched, but only a StyleSpan whose style is exactly
            // Typeface.BOLD is applied, so italic, bold-italic (a separate constant), links and
            // colors are dropped; for example "<b>Tap</b> here" becomes "Tap here" with bold on
            // offsets 0 to 3.
            val spans = spanned.getSpans(0, spanned.length, Any::class.java)

            for (span in spans) {
                val spanStart = spanned.getSpanStart(span)
                val spanEnd = spanned.getSpanEnd(span)
                when (span) {
                    is StyleSpan -> {
                        if (span.style == Typeface.BOLD) {
                            addStyle(boldStyle, spanStart, spanEnd)
                        }
                    }

                }
            }
        }.toAnnotatedString()

        // Rendered centered across the full width in body1, with its color replaced by a black
        // color resource taken from a library's R class.
        StyledText(
            annotated,
            MaterialTheme.typography.body1.copy(
                color = colorResource(com.ironsource.sdk.mediation.R.color.black)
            ),
            Modifier.fillMaxWidth(),
            TextAlign.Center
        )
    }

    @Composable
    fun ColumnScope.bannerSlot(){
        // runCatching catches only exceptions thrown while this call runs, such as a failed raw
        // resource lookup; the fallback Spacer gets the same weight(1f), so the button stays at
        // the bottom either way.
        val result = runCatching {
            LottieAnimation(
                rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lost_resources)).value,
                Modifier.weight(1f),
                iterations = LottieConstants.IterateForever,
            )
        }
        // An empty spacer takes the animation's place when it cannot be shown.
        if (result.exceptionOrNull() != null) {
            Spacer(Modifier.weight(1f))
        }
    }
}
