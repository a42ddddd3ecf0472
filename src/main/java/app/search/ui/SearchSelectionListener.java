/*
 * Callback that receives the id of a selected search result.
 */
package app.search.ui;

public interface SearchSelectionListener
{
	void onItemSelected(long id);
}
