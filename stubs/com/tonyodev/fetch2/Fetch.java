// Stand-in for Fetch2's Fetch: queues requests and really downloads each url into its file through the configured
// downloader (HttpURLConnection), telling the listeners as it goes.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

import java.util.List;

import kotlin.Pair;

public interface Fetch {
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch enqueue(List<Request> requests, Func<List<Pair<Request, Error>>> func);

    Fetch getDownloadsInGroup(int groupId, Func<List<Download>> func);

    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    boolean isClosed();

    void close();

    class Impl {
        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
