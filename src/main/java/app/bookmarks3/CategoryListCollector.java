/*
 * Reacts to emissions from two view-model flows of a category list screen, and the constructor's
 * kind picks the branch. A category list is sorted and then converted through the view model's
 * link repository into bookmark categories. Those categories are filtered by the search query
 * already held in UI state, and both the full and the filtered lists are written back. Any other
 * kind ignores the emitted string and triggers a refresh.
 */
package app.bookmarks3;

import com.zalrozo.bookmarks.ui.ui.screens.category_list.CategoryListScreenViewModel;

import app.category.filter.CategoryFilter;
import app.dashboard.ui.UiStateUpdate;
import app.feature.OptionalModuleUtils;
import app.mapping2.CommonUtils;
import app.media4.LinkRepository;
import app.util.ListComparator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class CategoryListCollector implements FlowCollector {

    // Selects which flow this collector handles.
    public final int kind;

    public CategoryListCollector(CategoryListScreenViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    public final CategoryListScreenViewModel viewModel;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Kind 0 is the category branch; every other value, not only 1, falls through to the
        // refresh branch.
        switch (this.kind) {
            case 0:
                CategoryListScreenViewModel receiver5 = this.viewModel;
                List categories = (List) obj;
                LinkRepository linkRepository = receiver5.linkRepository;
                // Sorting happens before conversion, so the bookmark categories and their filtered
                // subset keep the comparator's order.
                List sorted = CollectionsKt.sortedWith((Iterable) categories, new ListComparator(14));
                ArrayList values = ((OptionalModuleUtils) linkRepository).toBookmarkCategories(sorted);
                // The query is read when each list arrives, so a fresh category list is
                // re-filtered at once by whatever search is active.
                String searchQuery = ((CategoryListUiState) receiver5.getUiState().getValue()).searchQuery;
                ArrayList filtered = ((CategoryFilter) receiver5.categoryFilter).filterCategories(searchQuery, values);
                receiver5.updateUiState(new UiStateUpdate(values, filtered, 4));
                return Unit.INSTANCE;
            default:
                CategoryListScreenViewModel receiver6 = this.viewModel;
                String it = (String) obj;
                CommonUtils commonUtils = CategoryListScreenViewModel.commonUtils;
                // Refreshes on every emission, whatever the string holds.
                receiver6.refresh(true);
                return Unit.INSTANCE;
        }
    }
}
