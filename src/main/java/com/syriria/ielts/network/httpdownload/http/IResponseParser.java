/*
 * Contract for turning an Apache HttpResponse into a result object, raising RequestException on
 * failure, and exposing its TaskExcutor.
 */
package com.syriria.ielts.network.httpdownload.http;

import com.syriria.ielts.network.httpdownload.exception.RequestException;
import com.syriria.ielts.network.httpdownload.util.TaskExcutor;

import org.apache.http.HttpResponse;

public interface IResponseParser<T> {
	public Object parseResponse(HttpResponse response) throws RequestException;
	public TaskExcutor<T> getTaskRefer();
}
