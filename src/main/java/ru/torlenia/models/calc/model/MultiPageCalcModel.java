/*
 * Stores calculator pages by id, each with a parent id and a layout resource. Children are found
 * by scanning every stored page for a matching parent id. The root is tracked only by its id, so
 * setRootPageId must name a page that has been added.
 */
package ru.torlenia.models.calc.model;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MultiPageCalcModel {

    private int rootPageId;
    private SparseArray<PageData> pages = new SparseArray<>();

    public void addPage(PageData pageData) {
        // Adding a page whose id is already present replaces the earlier page.
        pages.put(pageData.getPageId(), pageData);
    }

    public List<PageData> getChildren(int parentPageId) {
        List<PageData> children = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            PageData page = pages.valueAt(i);
            // A page that names itself as its parent is skipped, so a root stored with its own id
            // as parent is never listed as its own child.
            if (page.pageIdOf(page) != page.parentPageIdOf(page) && page.parentPageIdOf(page) == parentPageId) {
                children.add(page);
            }
        }
        return children;
    }

    public PageData getPage(int pageId) {
        return pages.get(pageId);
    }

    public PageData getRootPage() {
        // rootPageId starts at 0, and SparseArray.get returns null when no page has that id.
        return pages.get(rootPageId);
    }

    public int getRootPageId() {
        return rootPageId;
    }

    public boolean isPageHasChildren(int pageId) {
        return !getChildren(pageId).isEmpty();
    }


    public void setRootPageId(int rootPageId) {
        this.rootPageId = rootPageId;
    }

    public static class PageData {
        private final int pageId;
        private final int pageLayoutRes;
        private final int parentPageId;


        public PageData(int pageId, int parentPageId, int layoutRes) {
            this.pageId = pageId;
            this.parentPageId = parentPageId;
            this.pageLayoutRes = layoutRes;
        }

        public int getPageId() {
            return pageId;
        }

        public int getPageLayoutRes() {
            return pageLayoutRes;
        }

        public int getParentPageId() {
            return parentPageId;
        }

        static int pageIdOf(PageData pageDate) {
            return pageDate.pageId;
        }

        static int parentPageIdOf(PageData pageDate) {
            return pageDate.parentPageId;
        }
    }
}
