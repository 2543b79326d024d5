/*
 * Runs a Spring Boot web application whose endpoints return a map, a string, a response entity, a
 * byte array or an int, or throw, so the tests can check how each kind of result is rendered.
 */
package com.fensalor.ausp;

import java.util.Collections;
import java.util.Map;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example application: Spring Boot finds the library's advice and exception handler by scanning.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}

	@GetMapping("/user")
	public Map<String, String> user(@RequestParam(defaultValue = "") String name) {
		// The empty default means a request with no name parameter lands here, so /user alone
		// throws an AuspException with code E_NAME.
		if (name.isEmpty()) {
			throw new AuspException("E_NAME", "name is empty");
		}
		return Collections.singletonMap("name", name);
	}

	@GetMapping("/hello")
	public String hello(@RequestParam String name) {
		return "hello " + name;
	}

	@GetMapping("/raw")
	public ResponseEntity<String> raw() {
		return ResponseEntity.ok("raw");
	}

	@GetMapping("/bytes")
	public byte[] bytes() {
		return "bytes".getBytes();
	}

	@GetMapping("/number")
	public int number(@RequestParam String value) {
		// A non-numeric value makes parseInt throw NumberFormatException, which carries no code.
		return Integer.parseInt(value);
	}
}
