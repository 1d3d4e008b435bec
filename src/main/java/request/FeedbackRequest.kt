package request

import com.transsion.weather.data.bean.Feedback

/** The body of the feedback POST is the report screen's Feedback bean. */
typealias FeedbackRequest = Feedback
