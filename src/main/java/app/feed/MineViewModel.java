/*
 * An empty ViewModel with no state or methods of its own.
 */
package app.feed;

import androidx.lifecycle.ViewModel;

public final class MineViewModel extends ViewModel
{
}
