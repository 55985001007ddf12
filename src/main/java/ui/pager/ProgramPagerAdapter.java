/*
 * Two-page pager for a partnership program, with the patients page at index 0 and the info page at
 * index 1. The constructor decides once, from the program's permission, whether the patients page
 * shows patients or a BlankFragment; READ and WRITE both grant access. The show methods move a
 * given ViewPager to either index.
 */
package ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import telvatix.PartnershipProgramFragment;
import telvatix.PartnershipProgramPatientsFragment;

import ru.torlenia.fragments.BlankFragment;
import ru.torlenia.models.telvatix.PartnershipProgram;
import ru.torlenia.models.telvatix.membershipcontract.PartnershipProgramMembershipContract;
import ru.torlenia.models.telvatix.reqeust.PartnershipProgramPermission;

public class ProgramPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Constant fields, so the switch in getItem can use them as case labels.
     */
    private final int patientsPageIndex = 0;
    private final int infoPageIndex = 1;

    private final PartnershipProgram program;
    private final PartnershipProgramMembershipContract membershipContract;
    private final boolean hasReadAccess;

    public ProgramPagerAdapter(FragmentManager fm, PartnershipProgram program, PartnershipProgramMembershipContract membershipContract) {
        super(fm);
        this.program = program;
        // The permission is read only here, so a later change on program does not change which
        // patients page is built.
        hasReadAccess = program.getPermission() == PartnershipProgramPermission.READ
                || program.getPermission() == PartnershipProgramPermission.WRITE;
        this.membershipContract = membershipContract;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case patientsPageIndex: {
                return hasReadAccess ? PartnershipProgramPatientsFragment.newInstance(program) : new BlankFragment();
            }
            case infoPageIndex: {
                return PartnershipProgramFragment.newInstance(program, membershipContract);
            }
        }

        // Reached only for positions other than 0 and 1.
        return null;
    }

    /**
     * Checks the type of the fragment that getItem builds for viewPager.getCurrentItem().
     * getItem is called again, so a new fragment is built instead of looking at an existing page.
     */
    public boolean isInfoPageShown(ViewPager viewPager) {
        return getItem(viewPager.getCurrentItem()) instanceof PartnershipProgramFragment;
    }

    /**
     * Only changes the current index; the pager builds the page through getItem.
     */
    public void showInfoPage(ViewPager viewPager) {
        viewPager.setCurrentItem(infoPageIndex);
    }

    public void showPatientsPage(ViewPager viewPager) {
        viewPager.setCurrentItem(patientsPageIndex);
    }
}
