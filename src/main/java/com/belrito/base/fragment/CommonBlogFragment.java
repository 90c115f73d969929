/*
 * Pages through a blog's articles with endCursor. loadMoreArticles marks the fragment as loading
 * and runs a dispatch runnable with the current cursor. showArticles takes each loaded page, turns
 * every edge into a BlogArticle, moves the cursor to the last edge and appends the page to
 * articles, which the inner adapter reads directly. The scroll listener is handed this fragment.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.R;
import com.belrito.base.activity.BlogArticleDetailActivity;

import java.util.ArrayList;
import java.util.List;

import com.shopify.buy3.b_2;

import app.callbacks2.BlogScrollListener;
import app.checkout.RealmQueries;
import app.dispatch3.DispatchRunnable;
import app.model.BlogArticle;

/**
 * A blog's articles (argument link = blog id), loaded a page at a time as the list reaches its
 * end. A tap opens the article. Without a blog id nothing is asked for.
 */
public class CommonBlogFragment extends BaseFragment {
    public String blogId;
    /**
     * Set to true before each request is made.
     */
    public boolean isLoading;
    public boolean isLastPage;
    public boolean isPaginationEnabled = true;
    /**
     * Final and only ever appended to, so rows keep their positions as more pages arrive.
     */
    public final List<BlogArticle> articles = new ArrayList<>();
    public RecyclerView recyclerView;
    /** Where the next page of articles starts (empty before the first page). */
    public String endCursor = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, container, false);
        // The blog id arrives under the "link" argument key.
        blogId = getArguments() != null ? getArguments().getString("link") : null;
        recyclerView = view.findViewById(R.id.blogRecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ArticleAdapter());
        recyclerView.addOnScrollListener(new BlogScrollListener(this));
        if (blogId != null) {
            loadMoreArticles();
        }
        return view;
    }

    /** Asks for the articles after the last one shown. */
    public void loadMoreArticles() {
        isLoading = true;
        // The runnable gets the cursor as it is at this moment, which is the empty start value for
        // the first page.
        new DispatchRunnable(this, endCursor).run();
    }

    /** Stores a loaded page of the blog's articles (the article screen reads them) and lists them. */
    public void showArticles(b_2.u_2 blog) {
        b_2.ArticleConnection page = (b_2.ArticleConnection) blog.e("articles");
        List<BlogArticle> loaded = new ArrayList<>();
        for (Object item : (List<?>) page.e("edges")) {
            b_2.ArticleEdge edge = (b_2.ArticleEdge) item;
            b_2.f_2 node = (b_2.f_2) edge.e("node");
            BlogArticle article = new BlogArticle();
            article.id = node.getId().a;
            article.title = node.s();
            article.summary = (String) node.e("excerpt");
            article.content = node.o();
            article.link = node.q();
            // The author stays null when the node carries none.
            article.author = node.n() != null ? node.n().n() : null;
            loaded.add(article);
            // Overwritten for each edge, so after a page of three edges it holds the third edge's
            // cursor, and a page with no edges leaves it unchanged.
            endCursor = (String) edge.e("cursor");
        }
        // Only an explicit Boolean.TRUE in the page info keeps paging open, so a null or false
        // value marks this as the last page.
        isLastPage = !Boolean.TRUE.equals(((b_2.q8_2) page.e("pageInfo")).n());
        // Only the newly loaded page is stored, and this happens before it joins the shown list.
        RealmQueries.saveFeaturedItems(loaded);
        articles.addAll(loaded);
        // Redraws every row, not only the range just appended.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * An inner, non-static class, so it can read the fragment's articles and start activities from
     * the fragment.
     */
    public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_article, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used, and the views are
            // looked up again on each bind.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BlogArticle article = articles.get(position);
            ((TextView) holder.itemView.findViewById(R.id.blogArticleTitle)).setText(article.getTitle());
            ((TextView) holder.itemView.findViewById(R.id.blogArticleSummary)).setText(article.getDescription());
            // The detail screen receives only the article id, under the "articleId" key.
            holder.itemView.setOnClickListener(v -> startActivity(
                    new Intent(getContext(), BlogArticleDetailActivity.class).putExtra("articleId", article.id)));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }
    }
}
