package app.animation

/**
 * The store that app.state3.DefaultStateHolder makes and holds, one per holder
 * (app.install.InstallStateChecker installs APK files through the shared holder's store).
 */
class AnimationScope
