/*
 * Wraps each controller response body in an AuspResponse with a true success flag, complementing
 * the exception handler that writes a false flag. Spring calls beforeBodyWrite after the
 * controller returns and before the chosen converter writes the body. ResponseEntity returns and
 * byte or resource output pass through unchanged.
 */
package com.fensalor.ausp.spring;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.Order;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.converter.ByteArrayHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.converter.ResourceHttpMessageConverter;
import org.springframework.http.converter.ResourceRegionHttpMessageConverter;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * Applies only to controllers under com.fensalor; order 1 places it before advice with a higher
 * order value.
 */
@Order(1)
@ControllerAdvice(basePackages = "com.fensalor")
public class AuspResponseBodyAdvice implements ResponseBodyAdvice<Object> {

	/**
	 * One shared mapper is reused for every string response instead of building a new one per
	 * call.
	 */
	private static ObjectMapper mapper = new ObjectMapper();
	
    /**
     * 对所有返回值都进行处理
     */
	@Override
	public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> converterType) {
		// Nothing is filtered here, so every body reaches beforeBodyWrite, which decides what to
		// leave alone.
		return true;
	}

	@Override
	public Object beforeBodyWrite(Object obj, MethodParameter methodParameter, MediaType mediaType,
			Class<? extends HttpMessageConverter<?>> converterType, ServerHttpRequest serverHttpRequest,
			ServerHttpResponse serverHttpResponse) {
		// 如果返回值是 responseEntity，或由字节、资源转换器写出，就不处理了
		if (methodParameter.getMethod().getReturnType() == ResponseEntity.class || converterType == ByteArrayHttpMessageConverter.class
				|| converterType == ResourceHttpMessageConverter.class || converterType == ResourceRegionHttpMessageConverter.class) {
			// The checks use exact class equality, so subclasses of ResponseEntity or of these
			// converters do not match and get wrapped.
			return obj;
		}
		// 自定义响应体
		AuspResponse result = new AuspResponse(true,obj);
		// The string converter can only write a String, so the wrapper is serialized to JSON text
		// here instead of being returned as an object.
		if (obj instanceof String && converterType == StringHttpMessageConverter.class) {
			try {
				return mapper.writeValueAsString(result);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			// If serialization fails, the original string is sent unwrapped.
			return obj;
		}
		// Other bodies go out as the wrapper object, which the selected converter then serializes.
		return result;
	}

}
