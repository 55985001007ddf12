/*
 * Records a fragment as its class plus its arguments Bundle, so a list of fragments can be put
 * into a Parcel and rebuilt later. fromFragments snapshots each fragment's class and arguments in
 * list order, writeToParcel and CREATOR carry a snapshot through a Parcel, and toFragments turns
 * each snapshot back into a new instance holding the saved arguments. Only the classes listed in
 * toFragment come back as their own type.
 */
package ru.torlenia.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.ui.smp.SmpCategoryFragment
import app.ui.smp.SmpDiagnosListFragment
import app.ui.smp.SmpDetailsFragment
import app.ui.smp.SmpDiagnosisTableFragment
import ru.torlenia.fragments.EstPeriodDetailFragment
import ru.torlenia.fragments.EstPeriodListFragment
import ru.torlenia.fragments.EstPeriodsFragment
import fmes.ui.CategoryFragment
import fmes.ui.FmesListFragment
import fmes.ui.SearchFragment
import icd.IcdCategoryFragment
import icd.IcdItemFragment
import icd.IcdListFragment

data class FragmentState(val clazz: Class<*>,
                         val args: Bundle?) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the class first and then the bundle; createFromParcel reads them in this same order,
     * so the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(clazz)
        dest.writeBundle(args)
    }

    /**
     * Matches the exact class, so any other class, subclasses included, yields a plain Fragment;
     * for example, a state for an unlisted class comes back as Fragment() with its old arguments
     * attached.
     */
    private fun toFragment(): Fragment {
        val fragment = when (clazz) {
            IcdListFragment::class.java -> IcdListFragment()
            IcdItemFragment::class.java -> IcdItemFragment()
            IcdCategoryFragment::class.java -> IcdCategoryFragment()
            SmpCategoryFragment::class.java -> SmpCategoryFragment()
            SmpDiagnosListFragment::class.java -> SmpDiagnosListFragment()
            SmpDetailsFragment::class.java -> SmpDetailsFragment()
            SmpDiagnosisTableFragment::class.java -> SmpDiagnosisTableFragment()
            EstPeriodListFragment::class.java -> EstPeriodListFragment()
            EstPeriodsFragment::class.java -> EstPeriodsFragment()
            EstPeriodDetailFragment::class.java -> EstPeriodDetailFragment()
            SearchFragment::class.java -> SearchFragment()
            CategoryFragment::class.java -> CategoryFragment()
            FmesListFragment::class.java -> FmesListFragment()
            else -> Fragment()
        }
        fragment.arguments = args

        return fragment
    }

    companion object {
        const val SAVED_STATES_ARG = "SAVED_STATES_ARG"

        @JvmField
        val CREATOR: Parcelable.Creator<FragmentState> = object : Parcelable.Creator<FragmentState> {
            override fun createFromParcel(parcel: Parcel): FragmentState {
                // The Bundle is read with this class's loader so that Parcelable values inside
                // args can be resolved.
                return FragmentState(parcel.readSerializable() as Class<*>, parcel.readBundle(FragmentState::class.java.classLoader))
            }

            override fun newArray(size: Int): Array<FragmentState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun fromFragments(fragmentList: List<Fragment>) = arrayListOf<FragmentState>().apply {
            fragmentList.mapTo(this) { FragmentState(it.javaClass, it.arguments) }
        }

        @JvmStatic
        fun toFragments(statesList: List<FragmentState>) = mutableListOf<Fragment>().apply {
            statesList.mapTo(this) { it.toFragment() }
        }
    }
}
