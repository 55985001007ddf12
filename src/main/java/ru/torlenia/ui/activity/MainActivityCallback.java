/*
 * Single-method callback that is handed a MainActivity instance when invoked.
 */
package ru.torlenia.ui.activity;

public interface MainActivityCallback {

  public void onMainActivity(MainActivity activity);

}
