/*
 * Implements RedirectionUtils.RedirectionListener with load start, finish and error callbacks that
 * all do nothing.
 */
package eltalia.commonlibrary.app.utils;

class EmptyRedirectionListener implements RedirectionUtils.RedirectionListener
{
    @Override
    public void onLoadStart()
    {

    }

    @Override
    public void onLoadFinish()
    {

    }

    @Override
    public void onLoadError() {

    }
}
