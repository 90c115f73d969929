/*
 * Opens the default Realm, looks up the article named by the articleId extra, and fills the title
 * and web view from it. The back button goes through onBackPressed, and the open button goes to
 * ActionClickListener. The Realm stays open until onDestroy, because the article is a live object
 * read from it.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrito.R;

import app.model.BlogArticle;
import app.tasks.ActionClickListener;
import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * One blog article (extra articleId) from the local store: its title and its HTML content. The
 * open button shows the article's web page outside the app.
 */
public class BlogArticleDetailActivity extends BelritoBaseActivity {
    public BlogArticle article;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_article_detail);
        findViewById(R.id.articleBackButton).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.articleOpenButton).setOnClickListener(new ActionClickListener(this));
        // Assigned before any exit from onCreate, so onDestroy closes an opened instance.
        realm = Realm.getDefaultInstance();
        realm.checkIfValid();
        RealmQuery<BlogArticle> query = new RealmQuery<>(realm, BlogArticle.class);
        query.equalTo("id", getIntent().getStringExtra("articleId"));
        article = query.findFirst();
        // A missing or unknown id leaves the title and content empty.
        if (article != null) {
            ((TextView) findViewById(R.id.articleTitle)).setText(article.getTitle());
            ((WebView) findViewById(R.id.articleWebView)).loadDataWithBaseURL(null, article.content, "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }
}
