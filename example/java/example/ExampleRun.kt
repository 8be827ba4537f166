/*
 * Gives the example's main a JUnit entry point, so Robolectric's runner supplies the Android
 * classes it uses.
 */
package example

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Runs the example's main under Robolectric (the README's example command). */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    @Test
    fun run() = Example.main(arrayOf())
}
