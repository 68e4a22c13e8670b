/*
 * Lays out a row or column of TrialView items built from a list of TrialCard. setItems clears the
 * container and turns each card into TrialContent, with circle and line states taken from the
 * card's active flag. It then hides the outer connector lines at both ends and adjusts the lines
 * around the active card. Each item is added through addItemView, which sizes it by the
 * container's orientation.
 */
package com.zalrozo.beam.subscription.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.brabedor.datatransferapp.filesharing.R
import bravara.CircleState
import bravara.ImageInfo
import bravara.LineState
import bravara.MainImage
import bravara.TrialCard
import bravara.TrialContent
import bravara.TrialView

/**
 * A [LinearLayout] that contains [TrialView] in it.
 */
class TrialViewContainer @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet?
) : LinearLayout(context, attrSet, 0) {

    /**
     * Every part takes its state from the card's active flag: an active card gives an active
     * circle and active top and bottom lines, anything else gives inactive ones.
     */
    private fun TrialCard.toViewState(): ImageInfo {
        return ImageInfo(
            mainImage = MainImage(
                image = image, state = when (active) {
                    true -> CircleState.ACTIVE
                    else -> CircleState.INACTIVE
                }
            ),
            topLineState = when (active) {
                true -> LineState.ACTIVE
                else -> LineState.INACTIVE
            },
            bottomLineState = when (active) {
                true -> LineState.ACTIVE
                else -> LineState.INACTIVE
            }
        )
    }

    /**
     * Inside with(context), addView, orientation and LayoutParams still resolve to this
     * LinearLayout, because Context has none of them.
     */
    private fun addItemView(trialContent: TrialContent) {
        with(context) {
            val trialView = TrialView(this)
            // When horizontal, each item gets a third of the screen width after 32dp is taken off.
            // For example, with a 1080px screen and 96px for 32dp, each item is (1080 - 96) / 3 =
            // 328px wide.
            trialView.layoutParams =
                if (orientation == HORIZONTAL) LayoutParams(
                    (trialView.resources.displayMetrics.widthPixels
                            - trialView.resources.getDimension(R.dimen.dp_32).toInt()) / 3,
                    LayoutParams.WRAP_CONTENT
                )
                else LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
                )
            trialView.id = View.generateViewId()
            addView(trialView)
            // Content is set after the view is attached and has an id.
            trialView.setContent(trialContent.title, trialContent.description, trialContent.imageInfo)
        }
    }

    /**
     * Calling this again replaces all existing items, and an empty list leaves the container
     * empty.
     */
    fun setItems(items: List<TrialCard>) {
        removeAllViews()
        if (items.isEmpty()) return
        when (items.size) {
            // A single card keeps both of its lines as set by toViewState, and no lines are
            // hidden.
            1 -> {
                items.first().run {
                    TrialContent(
                        title = title,
                        imageInfo = this.toViewState(),
                        description = description
                    )
                }.let {
                    addItemView(it)
                }
            }

            else -> {
                mutableListOf<TrialContent>().apply {
                    var indexOfActive = -1
                    items.forEachIndexed { index, trialCard ->
                        var content = trialCard.toViewState()
                        // The first card's top line and the last card's bottom line are hidden, so
                        // the connector does not run past either end.
                        if (index == 0) {
                            content = content.copy(topLineState = LineState.HIDE)
                        } else if (index == items.lastIndex) {
                            content = content.copy(bottomLineState = LineState.HIDE)
                        }
                        // If several cards are active, only the last one is used for the line
                        // changes below.
                        if (trialCard.active) indexOfActive = index
                        add(
                            TrialContent(
                                title = trialCard.title,
                                imageInfo = content,
                                description = trialCard.description
                            )
                        )
                    }
                    // With three cards and the middle one active, the loop leaves card 1's top
                    // line ACTIVE and card 2's top line INACTIVE. This block flips them, so card
                    // 1's top line becomes INACTIVE and card 2's becomes ACTIVE. When the first
                    // card is active, only the second card's top line is set to ACTIVE. When the
                    // last card is active, its top line is set to INACTIVE.
                    if (indexOfActive > -1) {
                        if (indexOfActive == 0) {
                            this[1] = this[1].copy(
                                imageInfo = this[1].imageInfo.copy(
                                    topLineState = LineState.ACTIVE
                                )
                            )
                        } else if (indexOfActive == items.lastIndex) {
                            this[indexOfActive] = this[indexOfActive].copy(
                                imageInfo = this[indexOfActive].imageInfo.copy(
                                    topLineState = LineState.INACTIVE
                                )
                            )
                        } else {
                            this[indexOfActive] = this[indexOfActive].copy(
                                imageInfo = this[indexOfActive].imageInfo.copy(
                                    topLineState = LineState.INACTIVE
                                )
                            )
                            this[indexOfActive + 1] = this[indexOfActive + 1].copy(
                                imageInfo = this[indexOfActive + 1].imageInfo.copy(
                                    topLineState = LineState.ACTIVE
                                )
                            )
                        }
                    }
                }.forEach {
                    addItemView(it)
                }
            }
        }

    }
}
