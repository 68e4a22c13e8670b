package com.zalrozo.common.ui.view_model

/**
 * Subclasses always get a replay of 0, so late collectors never see earlier events.
 */
abstract class ActionContainerViewModel<UI_STATE, UI_EVENT>() :
    BaseViewModel<UI_STATE, UI_EVENT>(0) {

    // The argument is not passed on; the base view model always gets a replay of 0.
    constructor(replay: Int) : this()
}
