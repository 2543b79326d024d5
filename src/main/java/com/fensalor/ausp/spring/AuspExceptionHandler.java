/*
 * Turns an exception raised while handling a request into a JSON response rendered by a Jackson
 * view, so clients get a structured error instead of an error page.
 */
package com.fensalor.ausp.spring;

import com.fensalor.ausp.AuspException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerExceptionResolver;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

@Component
public class AuspExceptionHandler implements HandlerExceptionResolver {
	
	public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response,
			Object handler, Exception ex) {
		MappingJackson2JsonView jsonView = new MappingJackson2JsonView();
		ModelAndView view = new ModelAndView(jsonView);
		// When ex is null the model stays empty, so the view renders an empty JSON object.
		if (ex != null) {
			view.addObject("success", false);
			view.addObject("msg", ex.getMessage());
			// The stack trace is serialized as an array of frame objects alongside the message.
			view.addObject("detail", ex.getStackTrace());
			if (ex instanceof AuspException) {
				// Only AuspException carries an error code, so other exceptions produce a body
				// without a "code" key.
				view.addObject("code", ((AuspException)ex).getCode());
			}
		}
		return view;
	}
}
