/*
 * Supplies the two pages of a tabbed pager: a deposits fragment and a transactions fragment, each
 * built from the list handed in at construction. The page count comes from the constructor, not
 * from the number of lists.
 */
package com.dalbenia.velankannigroupofschools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalbenia.velankannigroupofschools.fragment.ImpressAccountDepositsFragment;
import com.dalbenia.velankannigroupofschools.fragment.ImpressAccountTransactionsFragment;
import com.dalbenia.velankannigroupofschools.model.DepositsModelClass;
import com.dalbenia.velankannigroupofschools.model.TransactionsModelClass;

import java.util.ArrayList;

public class ImpressAccountPagerAdapter extends FragmentStatePagerAdapter {
    int NumbOfTabs;
    ArrayList<DepositsModelClass> depositList = new ArrayList<>();
    ArrayList<TransactionsModelClass> transactionList = new ArrayList<>();

    public ImpressAccountPagerAdapter(FragmentManager fm, int NumbOfTabs, ArrayList<DepositsModelClass> depositsList,
                                      ArrayList<TransactionsModelClass> transactionList) {
        super(fm);
        this.NumbOfTabs = NumbOfTabs;
        this.depositList = depositsList;
        this.transactionList = transactionList;
    }

    @Override
    public Fragment getItem(int position) {
        // Only position 0 gives deposits; every other position, including any beyond 1 when more
        // tabs are requested, gives the transactions fragment.
        if (position == 0) {
            // A new fragment is built on each call, and FragmentStatePagerAdapter saves and
            // removes fragments for pages that move out of range.
            return new ImpressAccountDepositsFragment(depositList);
        } else {
            return new ImpressAccountTransactionsFragment(transactionList);
        }
    }

    @Override
    public int getCount() {
        // Set by the caller; 2 matches the two fragments getItem can build.
        return NumbOfTabs;
    }
}
