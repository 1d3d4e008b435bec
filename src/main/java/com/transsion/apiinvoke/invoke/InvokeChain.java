package com.transsion.apiinvoke.invoke;

import com.transsion.apiinvoke.common.ApiInvokeLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * The type Invoke chain.
 */
public class InvokeChain implements Serializable {

    private static final long serialVersionUID = 8794636311927629097L;
    private final static String TAG = "ChannelChain";

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     *
     */
    public static class InvokeChainQueue extends ArrayBlockingQueue<InvokeChain> {

        private static final long serialVersionUID  = -6232538104597555564L;

        public InvokeChainQueue(int capacity) {
            super(capacity);
        }

        /**
         * Keeps the pool small: a chain is dropped once more than 10 are pooled, so put never hits
         * the capacity of 16 and never blocks.
         */
        public synchronized void free(InvokeChain chain) {
            if(size() > 10) {
                // 维持10个对象，超出10个，释放。
                return;
            }
            try {
                put(chain);
            } catch (InterruptedException e) {
                ApiInvokeLog.logInfo(TAG, "free, put chain error ");
            }
        }

        /**
         * Never returns null: an empty pool yields a new chain. Both methods are synchronized so
         * the empty check and poll act as one step.
         */
        public synchronized InvokeChain obtain() {
            if(isEmpty()) {
                return new InvokeChain();
            }
            return poll();
        }
    }

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     *
     */
    public static class InvokeChainQueueHolder {
        /**
         * One shared pool, created when the holder class is first used.
         */
        private final static InvokeChainQueue holder = new InvokeChainQueue(16);

        private InvokeChainQueueHolder() {
        }
    }

    /**
     * <b>{@link com.transsion.apiinvoke.annotation.HighFrequencyMethod}</b>
     *
     */
    private final ArrayList<InvokePath> chain = new ArrayList<>();

    /**
     * Chains handed out here should go back through free() and must not be used after that.
     */
    public static  synchronized InvokeChain obtain() {
        return InvokeChainQueueHolder.holder.obtain();
    }

    public InvokeChain() {
    }

    /**
     * Chain length.
     *
     * @return the number of paths in the chain
     */
    public int chainLength() {
        return chain.size();
    }

    /**
     * Returns the live list; callers must lock on it while iterating or changing it.
     */
    public ArrayList<InvokePath> getChain() {
        return chain;
    }

    /**
     * Contain channel boolean.
     *
     * @param channel the channel
     * @return the boolean
     */
    public boolean containChannel(String channel) {
        synchronized (chain) {
            Iterator<InvokePath> iterator = chain.iterator();
            while (iterator.hasNext()) {
                InvokePath next = iterator.next();
                if (channel.equals(next.channelName())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Appends a plain channel path to the chain.
     *
     * @param channel the channel
     * @return the invoke chain
     */
    public InvokeChain autoChain(String channel) {
        put(InvokePath.create(channel));
        return this;
    }

    /**
     * Appends a publish path to the chain.
     *
     * @param channel the channel
     * @param api the api
     * @param matcher the matcher
     * @return the invoke chain
     */
    public InvokeChain autoPublish(String channel, String api, String matcher) {
        put(InvokePath.createPublish(channel, api, matcher));
        return this;
    }

    /**
     * Appends a request path to the chain.
     *
     * @param channel the channel
     * @param api the api
     * @param method the method
     * @return the invoke chain
     */
    public InvokeChain autoRequest(String channel, String api, String method) {
        put(InvokePath.createRequest(channel, api, method));
        return this;
    }

    /**
     * Free.
     */
    public void free() {
        // The chain is emptied before it goes back to the pool so the next user starts with no
        // paths. Any path lists still held by other code from getChain see it empty.
        synchronized (chain) {
            chain.clear();
        }
        InvokeChainQueueHolder.holder.free(this);
    }

    /**
     * Fist invoke path.
     *
     * @return the invoke path
     */
    public synchronized InvokePath fist() {
        if(chain.size() == 0) {
            return null;
        }
        return chain.get(0);
    }

    /**
     * Last invoke path.
     *
     * @return the invoke path
     */
    public synchronized InvokePath last() {
        if(chain.size() == 0) {
            return null;
        }
        return chain.get(chain.size() - 1);
    }

    /**
     * Put.
     *
     * @param path the path
     */
    public void put(InvokePath path) {
        synchronized (chain) {
            chain.add(path);
        }
        // Reads the size outside the lock, so the logged count may already include later adds.
        ApiInvokeLog.logInfo(TAG, "addChain, path=" + path + " size " + chain.size());
    }

    /**
     * Returns the last path of the chain, or null if the chain is empty.
     *
     * @return the invoke path
     */
    public synchronized InvokePath callForm() {
        // Sizes 1 and above all return the last path; a chain of one gives its only path.
        int size = chainLength();
        if(size == 0) {
            return null;
        }
        if(size < 2) {
            return getChain().get(0);
        }
        return getChain().get(size - 1);
    }

    @Override
    public String toString() {
        // An empty chain prints as an empty string, so log lines show nothing for it.
        if(chain.size() == 0)  {
            return "";
        }
        StringBuilder builder = new StringBuilder("\n");
        synchronized (chain) {
            Iterator<InvokePath> iterator = chain.iterator();
            while (iterator.hasNext()) {
                InvokePath next =  iterator.next();
                builder.append(">>").append(next).append("<<").append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * True only when the last path is a Request; an empty chain gives false.
     */
    public boolean isRequest() {
        return last() instanceof InvokePath.Request;
    }

    public boolean isPublish() {
        return last() instanceof InvokePath.Publish;
    }

    /**
     * Only this chain is locked; the source chain's list is read without its lock.
     */
    public void append(InvokeChain chain) {
        synchronized (this.chain) {
            this.chain.addAll(chain.getChain());
        }
    }
}
