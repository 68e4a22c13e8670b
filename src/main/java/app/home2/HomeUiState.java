/*
 * Immutable snapshot of the home screen: a media count plus six flags for analysis progress by
 * kind, intro, content and loading. Updates never mutate it. Instead, copy$default builds a new
 * instance, taking each field either from the call or from the old state according to a bit mask.
 * equals and hashCode cover all seven fields, so state flows can tell snapshots apart by value.
 */
package app.home2;

public final class HomeUiState {
    public final boolean isAnalyzingInProgress;

    public final boolean isImageAnalyzingInProgress;

    public final boolean isVideoAnalyzingInProgress;

    public final boolean loading;

    public final boolean showHomeUiContent;

    public final boolean showScreenIntro;

    public final int totalMediaCount;

    /** A scan runs (the home's card shows the analyzing indicator in place of the rescan button). */
    public boolean isScanning() { return isAnalyzingInProgress; }

    public int getTotalCount() { return totalMediaCount; }

    public boolean isLoading() { return loading; }

    /** The first scan is in, so the home shows its content. */
    public boolean isDataLoaded() { return showHomeUiContent; }

    /**
     * The starting state has a count of 0, all three analyzing flags true, the intro hidden, the
     * content shown and loading off.
     */
    public HomeUiState() {
        this(0, true, true, true, false, true, false);
    }

    // Each set bit of mask keeps the current value of the matching property, in declaration order of the constructor.
    public static HomeUiState copy$default(HomeUiState state, int totalMediaCount, boolean isAnalyzingInProgress, boolean isImageAnalyzingInProgress, boolean isVideoAnalyzingInProgress, boolean showScreenIntro, boolean showHomeUiContent, boolean loading, int mask) {
        // Bits are 0x1 count, 0x2 analyzing, 0x4 image, 0x8 video, 0x10 intro, 0x20 content and
        // 0x40 loading, and a set bit means the matching argument is ignored. For example, mask
        // 127 returns a copy equal to state, while mask 0 uses only the arguments.
        if ((mask & 0x1) != 0)
            totalMediaCount = state.totalMediaCount;
        if ((mask & 0x2) != 0)
            isAnalyzingInProgress = state.isAnalyzingInProgress;
        if ((mask & 0x4) != 0)
            isImageAnalyzingInProgress = state.isImageAnalyzingInProgress;
        if ((mask & 0x8) != 0)
            isVideoAnalyzingInProgress = state.isVideoAnalyzingInProgress;
        if ((mask & 0x10) != 0)
            showScreenIntro = state.showScreenIntro;
        if ((mask & 0x20) != 0)
            showHomeUiContent = state.showHomeUiContent;
        if ((mask & 0x40) != 0)
            loading = state.loading;
        // Values are passed in constructor order, not field declaration order: the constructor
        // takes showScreenIntro before showHomeUiContent and takes loading last.
        return new HomeUiState(totalMediaCount, isAnalyzingInProgress, isImageAnalyzingInProgress, isVideoAnalyzingInProgress, showScreenIntro, showHomeUiContent, loading);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof HomeUiState))
            return false;
        HomeUiState state = (HomeUiState) other;
        // Any differing field makes the states unequal, so an update that changes nothing compares
        // equal to the old state.
        return (this.totalMediaCount != state.totalMediaCount || this.isAnalyzingInProgress != state.isAnalyzingInProgress || this.isImageAnalyzingInProgress != state.isImageAnalyzingInProgress || this.isVideoAnalyzingInProgress != state.isVideoAnalyzingInProgress || this.showScreenIntro != state.showScreenIntro || this.showHomeUiContent != state.showHomeUiContent || this.loading != state.loading) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination in constructor order, with booleans mapped as
        // Boolean.hashCode maps them.
        return (((((this.totalMediaCount * 31 + (this.isAnalyzingInProgress ? 1231 : 1237)) * 31 + (this.isImageAnalyzingInProgress ? 1231 : 1237)) * 31 + (this.isVideoAnalyzingInProgress ? 1231 : 1237)) * 31 + (this.showScreenIntro ? 1231 : 1237)) * 31 + (this.showHomeUiContent ? 1231 : 1237)) * 31 + (this.loading ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "HomeUiState(totalMediaCount=" + this.totalMediaCount + ", isAnalyzingInProgress=" + this.isAnalyzingInProgress + ", isImageAnalyzingInProgress=" + this.isImageAnalyzingInProgress + ", isVideoAnalyzingInProgress=" + this.isVideoAnalyzingInProgress + ", showScreenIntro=" + this.showScreenIntro + ", showHomeUiContent=" + this.showHomeUiContent + ", loading=" + this.loading + ")";
    }

    /**
     * Parameters follow the same order as the copy$default mask bits, lowest bit first.
     */
    public HomeUiState(int totalMediaCount, boolean isAnalyzingInProgress, boolean isImageAnalyzingInProgress, boolean isVideoAnalyzingInProgress, boolean showScreenIntro, boolean showHomeUiContent, boolean loading) {
        this.totalMediaCount = totalMediaCount;
        this.isAnalyzingInProgress = isAnalyzingInProgress;
        this.isImageAnalyzingInProgress = isImageAnalyzingInProgress;
        this.isVideoAnalyzingInProgress = isVideoAnalyzingInProgress;
        this.showScreenIntro = showScreenIntro;
        this.showHomeUiContent = showHomeUiContent;
        this.loading = loading;
    }
}
