package app.search;

/** The paging of a search result. */
public class Pagination {
    public int currentPage;
    public int previousPage;
    public int totalPages;
    public boolean hasNext;
}
