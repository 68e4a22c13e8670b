/*
 * Fills the home screen's lazy grid or lazy list, chosen by ComposeSwitchLambda: 0 treats the
 * argument as a LazyGridScope, and any other value treats it as a ListScope. Each layout first
 * adds one header item built by HomeItemLambda2 (kind 0 for the grid, 1 for the list), then walks
 * homeState in order. In the grid, section headers become items through SectionHeaderLambda and
 * each group adds one item per media entry; in the list, only groups are added. Group entries are
 * drawn by MediaGroupItemContent with one ClickCallback wrapping onEvent.
 */
package app.home2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.animation.ClickCallback
import callbacks.SectionHeaderLambda
import composable.TrackedComposableLambda
import contenttype.ItemContentTypeLambda
import factories.ClickLambdaFactory
import kotlin.jvm.internal.Lambda
import lazygrid.GridScopeImpl
import lazylist.ListScope
import lazylist.ListScopeImpl
import span.SpanLambdas
import ui.StateHolder
import app.navigation6.ScreenUpdateLambda

class HomeListContent(
	val homeState: List<*>,
	val hasNotification: Boolean,
	val count: StateHolder,
	val mediaFilesCount: Int,
	val onEvent: (Any?) -> Unit,
	val ComposeSwitchLambda: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?): Any? {
		val showNotification = hasNotification
		val sections = homeState
		val eventHandler = onEvent
		when (ComposeSwitchLambda) {
			0 -> {
				val gridScope = p1 as LazyGridScope
				val headerSpan = ScreenUpdateLambda.VARIANT_7
				val header = HomeItemLambda2(count, hasNotification, mediaFilesCount, onEvent, 0)
				ClickLambdaFactory.gridItem(gridScope, headerSpan, TrackedComposableLambda(-1211472507, header, true), 5)
				// One click callback is created per invocation and shared by every group item in
				// the grid.
				val onClick = ClickCallback(eventHandler, 19)
				// Sections are emitted in list order; elements that are neither HomeSectionHeader
				// nor HomeSectionGroup add nothing.
				for (section in sections as List<HomeSection>) {
					if (section is HomeSectionHeader) {
						val sectionHeaderSpan = ScreenUpdateLambda.VARIANT_8
						val headerContent = SectionHeaderLambda(section, 10)
						ClickLambdaFactory.gridItem(gridScope, sectionHeaderSpan, TrackedComposableLambda(1073046082, headerContent, true), 5)
						continue
					}
					if (section is HomeSectionGroup) {
						val groupItems = section.items
						val groupSpan = SpanLambdas.groupSpan
						val contentTypeKey = ScreenUpdateLambda.VARIANT_9
						val size = groupItems.size
						// When SpanLambdas.groupSpan is null, no span adapter is passed and the
						// grid uses its own span for group items.
						val spanAdapter = if (groupSpan != null) ItemSpanLambda(0, groupItems, groupSpan) else null
						val contentType = ItemContentTypeLambda(contentTypeKey, groupItems, 5)
						val itemContent = MediaGroupItemContent(groupItems, showNotification, onClick, 0)
						val itemLambda = TrackedComposableLambda(699646206, itemContent, true)
						(gridScope as GridScopeImpl).items(size, null, spanAdapter, contentType, itemLambda)
					}
				}
			}
			else -> {
				val listScope = p1 as ListScope
				val header = HomeItemLambda2(count, hasNotification, mediaFilesCount, onEvent, 1)
				ClickLambdaFactory.listItem(listScope, TrackedComposableLambda(645233910, header, true))
				val onClick = ClickCallback(eventHandler, 20)
				for (section in sections as List<HomeSection>) {
					// Each group adds groupItems.size list entries; an empty group adds none.
					if (section is HomeSectionGroup) {
						val groupItems = section.items
						val contentTypeKey = ScreenUpdateLambda.VARIANT_10
						val size = groupItems.size
						val contentType = ItemContentTypeLambda(contentTypeKey, groupItems, 6)
						val itemContent = MediaGroupItemContent(groupItems, showNotification, onClick, 1)
						val itemLambda = TrackedComposableLambda(-632812321, itemContent, true)
						(listScope as ListScopeImpl).items(size, null, contentType, itemLambda)
						continue
					}
					// section headers get no entry in the list layout
					val isHeader = section is HomeSectionHeader
				}
			}
		}
		return Unit
	}
}
