package app.threads

import com.ironsource.environment.thread.f_2

/**
 * Provides a new [f_2] created with its default arguments.
 */
internal object ThreadFactoryProvider : () -> f_2 {

    /**
     * Every call builds a fresh f_2; nothing is cached or shared.
     */
    override fun invoke(): f_2 {
        return f_2()
    }
}
