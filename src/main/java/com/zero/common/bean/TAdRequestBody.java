/*
 * Describes the options for one ad load request: listeners, a reload interval, a display time, a
 * fetch count and a bit set of cache flags. Callers configure the nested AdRequestBodyBuild and
 * call build, and the constructor copies the builder's values into the body, which keeps setters
 * for some fields afterwards. The builder starts with FLAG_USE_CACHE set, so a built body carries
 * that bit unless setFlag replaces it.
 */
package com.zero.common.bean;

import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.interfacz.TAdMediationListener;

public class TAdRequestBody {

	/**
	 * Each flag is a single bit (1, 2, 4, 8, 16), so flags can be combined with addFlag and tested
	 * with hasFlag.
	 */
	@Deprecated
	public final static int FLAG_USE_CACHE = 0x0001;
	@Deprecated
	public final static int FLAG_AUTO_APPEND_CACHE = 0x0002;
	public final static int FLAG_FILL_CACHE = 0x0004;
	/**
	 * 当不需要等待较高价格的广告时，直接返回现有广告
	 */
	public final static int FLAG_NO_WAIT_BEST_AD = 0x0008;
	/**
	 * 当fillcache标志同时使用时，是否追加到缓存
	 */
	public final static int FLAG_NOT_APPEND_CACHE = 0x0010;

	/**
	 * These field defaults are overwritten by the constructor, which copies every one of them from
	 * the builder.
	 */
	private TAdAllianceListener mAllianceListener = null;
    private TAdMediationListener mMediationListener = null;
	private boolean showInterstitialAdByApk = false;
	private  boolean urlForImage = false;
	private int scheduleTime = 0;
	private int flag;

	private int entirtyShowTime = 5;//s

	private int fetchNum = 1;


	/**
	 * ORs bits in and keeps those already set; it cannot clear a bit.
	 */
	public void addFlag(int flag){
		this.flag |= flag;
	}
	/**
	 * True only when every bit of checkFlag is set. Example: with flag 0x0005, hasFlag(0x0004) is
	 * true but hasFlag(0x0004 | 0x0010) is false, and hasFlag(0) is always true.
	 */
	public boolean hasFlag(int checkFlag){
		return (this.flag & checkFlag) == checkFlag;
	}
	public int getEntirtyShowTime() {
		return entirtyShowTime;
	}

	public void setEntirtyShowTime(int entirtyShowTime) {
		this.entirtyShowTime = entirtyShowTime;
	}

	public int getFetchNum() {
		return fetchNum;
	}

	public void setFetchNum(int fetchNum) {
		this.fetchNum = fetchNum;
	}


	/**
	 * Reads the builder's private flag and fetchNum fields directly, which the enclosing class may
	 * do for its nested class.
	 */
	public TAdRequestBody(AdRequestBodyBuild build) {
		this.mAllianceListener = build.getAllianceListener();
		this.scheduleTime = build.getScheduleTime();
		this.showInterstitialAdByApk = build.isShowInterstitialAdByApk();
		this.urlForImage = build.isUrlForImage();
		this.mMediationListener = build.getMediationListener();
		this.entirtyShowTime = build.getEntirtyShowTime();
		this.flag = build.flag;
		this.fetchNum = build.fetchNum;
	}

	@Deprecated
    public TAdMediationListener getMediationListener() {
		return mMediationListener;
	}

	@Deprecated
    public void setmMediationListener(TAdMediationListener mediationListener) {
		mMediationListener = mediationListener;
	}

	public TAdAllianceListener getAllianceListener() {
		return mAllianceListener;
	}

	public void setAllianceListener(TAdAllianceListener allianceListener) {
		mAllianceListener = allianceListener;
	}

	public boolean isShowInterstitialAdByApk() {
		return showInterstitialAdByApk;
	}

	public boolean isUrlForImage() {
		return urlForImage;
	}

	/**
	 * 设置标志位
	 */
	public void setFlag(int flag) {
		// Replaces every bit, including the FLAG_USE_CACHE default from the builder.
		this.flag = flag;
	}

	@Override
	public String toString() {
		// Omits the mediation listener, flag, fetchNum and entirtyShowTime.
		return "TAdRequestBody{" +
				"mAllianceListener=" + mAllianceListener +
				", showInterstitialAdByApk=" + showInterstitialAdByApk +
				", urlForImage=" + urlForImage +
				", scheduleTime=" + scheduleTime +
				'}';
	}

	/**
	 * Defaults to 60000 (CommonConstants.defScheduleTime) unless the builder's setScheduleTime
	 * changes it.
	 */
	public int getScheduleTime() {
		return scheduleTime;
	}

	public static class AdRequestBodyBuild {

		private TAdAllianceListener mAllianceListener = null;
		private TAdMediationListener mMediationListener = null;
		private int scheduleTime = CommonConstants.defScheduleTime;
		private boolean showInterstitialAdByApk = false;
		private  boolean urlForImage = false;
		private int entirtyShowTime = 5;//s
		private int fetchNum = 1;
		/**
		 * Starts with FLAG_USE_CACHE, so addFlag(FLAG_FILL_CACHE) yields 0x0005 while
		 * setFlag(FLAG_FILL_CACHE) yields 0x0004.
		 */
		private int flag = TAdRequestBody.FLAG_USE_CACHE;

		//设置是否优先使用插屏广告
		public AdRequestBodyBuild showInterstitialAdByApk(boolean showInterstitialAdByApk) {
			this.showInterstitialAdByApk = showInterstitialAdByApk;
			return this;
		}

		/**
		 * Each setter returns this builder, so calls can be chained before build.
		 */
		public AdRequestBodyBuild addFlag(int flag){
			this.flag |= flag;
			return this;
		}

		/**
		 * 设置媒介回调接口
		 */
		@Deprecated
		public AdRequestBodyBuild setMediationListener(TAdMediationListener mediationListener) {
			mMediationListener = mediationListener;
			return this;
		}

		private int getScheduleTime() {
			return scheduleTime;
		}

		/**
		 * Each call makes a new body from the current values, so one builder can produce several
		 * bodies.
		 */
		public TAdRequestBody build() {
			return new TAdRequestBody(this);
		}

		@Override
		public String toString() {
			return "AdRequestBodyBuild{" +
					"mAllianceListener=" + mAllianceListener +
					", mMediationListener=" + mMediationListener +
					", scheduleTime=" + scheduleTime +
					", showInterstitialAdByApk=" + showInterstitialAdByApk +
					", urlForImage=" + urlForImage +
					", entirtyShowTime=" + entirtyShowTime +
					'}';
		}

		@Deprecated
		public TAdMediationListener getMediationListener() {
			return mMediationListener;
		}

		public AdRequestBodyBuild setAllianceListener(TAdAllianceListener listener) {
			mAllianceListener = listener;
			return this;
		}

		public AdRequestBodyBuild setScheduleTime(int scheduleTime) {
			this.scheduleTime = scheduleTime;
			return this;
		}

		public boolean isShowInterstitialAdByApk() {
			return showInterstitialAdByApk;
		}

		public boolean isUrlForImage() {
			return urlForImage;
		}

		public AdRequestBodyBuild setReturnUrlsForImageAssets(boolean urlForImage) {
			this.urlForImage = urlForImage;
			return this;
		}

		public int getEntirtyShowTime() {
			return entirtyShowTime;
		}

		public AdRequestBodyBuild setEntirtyShowTime(int entirtyShowTime) {
			this.entirtyShowTime = entirtyShowTime;
			return this;
		}

		public TAdAllianceListener getAllianceListener() {
			return mAllianceListener;
		}

		/**
		 * 设置标志位
		 */
		public AdRequestBodyBuild setFlag(int flag) {
			this.flag = flag;
			return this;
		}

		/**
		 * No range check is made; zero or negative counts are stored as given.
		 */
		public AdRequestBodyBuild setFetchNum(int fetchNum ){
			this.fetchNum = fetchNum;
			return  this;
		}
	}
}
