/*
 * Gives a favorites fragment a groups view model by assigning its viewModel field directly.
 */
package ru.torlenia.fragments;

import favorite.viewmodel.FavoriteGroupsViewModel;

public final class FragmentDataSetter {
	public static void setDataSource(FavoriteMainFragment frg, FavoriteGroupsViewModel vm) {
		frg.viewModel = vm;
	}
}
