package menu

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

// The appcompat menu classes, under the names the callers import.
typealias MenuModel = MenuBuilder

typealias MenuCallback = MenuBuilder.Callback

typealias PresenterCallback = MenuPresenter.Callback
