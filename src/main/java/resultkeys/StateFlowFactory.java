package resultkeys;

import com.ramcosta.composedestinations.result.ResultCommonsKt;

/**
 * The saved-state keys under which a destination's result, and its cancellation, are sent back.
 */
public final class StateFlowFactory {
    private StateFlowFactory() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String resultKey(Class resultOriginType, Class resultType) {
        return ResultCommonsKt.resultKey(resultOriginType, resultType);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String resultTypeKey(Class resultOriginType, Class resultType) {
        return ResultCommonsKt.canceledKey(resultOriginType, resultType);
    }
}
