/*
 * Stores Compose UI lambdas as singleton values that other code can reference instead of building
 * them inline. The MainActivityKt values provide a "DisConnect" text and a Greeting call. The
 * OpenActivityKt values build on each other, so lambda-3 yields the themed, scaffolded splash
 * screen.
 */
package com.ralnodor.animated.maroc.marocstickers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralnodor.animated.maroc.marocstickers.ui.theme.V511Theme

object ComposableSingletons {
  public object MainActivityKt {
    /**
     * The RowScope receiver means this can only be invoked from a row-scoped content slot.
     */
    internal val `lambda-1`: @Composable RowScope.() -> Unit = @Composable {
      Text(text = "DisConnect")
    }

    internal val `lambda-2`: @Composable () -> Unit = @Composable {
      // The connectionStart callback always returns the constant 1.
      Greeting(name = "Android", connectionStart = {
        return@Greeting 1
      })
    }
  }

  public object OpenActivityKt {
    /**
     * The Scaffold's inner padding is applied so SplashScreen is not drawn under the scaffold's bars.
     */
    internal val `lambda-1`: @Composable (PaddingValues) -> Unit = @Composable { innerPadding: PaddingValues ->
      SplashScreen(name = "VPN", modifier = Modifier.padding(paddingValues = innerPadding))
    }

    internal val `lambda-2`: @Composable () -> Unit = @Composable {
      // Scaffold supplies its inner padding to lambda-1 as the PaddingValues argument.
      Scaffold(modifier = Modifier.fillMaxSize(), content = OpenActivityKt.`lambda-1`)
    }

    internal val `lambda-3`: @Composable () -> Unit = @Composable {
      // Nesting order is theme, then Scaffold, then SplashScreen.
      V511Theme(content = OpenActivityKt.`lambda-2`)
    }

    /**
     * Unlike lambda-3, this draws SplashScreen alone, with no theme, Scaffold or padding.
     */
    internal val `lambda-4`: @Composable () -> Unit = @Composable {
      SplashScreen(name = "Android")
    }
  }
}
