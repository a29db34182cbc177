/*
 * Activity whose onCreate installs an empty Compose content block, so the screen shows nothing.
 */
package fc.admin.fcexpressadmin.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class JetPackComposeDemo : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
        }
    }

}
