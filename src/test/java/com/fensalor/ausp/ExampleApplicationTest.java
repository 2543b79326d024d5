/*
 * Starts the full application with a mock MVC client and checks response bodies: plain results are
 * wrapped with success and data, response entities and byte arrays are left as they are, and
 * exceptions are rendered with success false, msg, code and detail.
 */
package com.fensalor.ausp;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void wrapsObjectResult() throws Exception {
		// The true flag makes the JSON comparison strict, so no fields may appear beside success
		// and data.
		mvc.perform(get("/user?name=Ann")).andExpect(content().json("{\"success\":true,\"data\":{\"name\":\"Ann\"}}", true));
	}

	@Test
	void wrapsStringResultAsJsonText() throws Exception {
		// Compared as exact text: the string result must appear as a quoted JSON value inside the
		// wrapper, not as bare text.
		mvc.perform(get("/hello?name=Bob")).andExpect(content().string("{\"success\":true,\"data\":\"hello Bob\"}"));
	}

	@Test
	void leavesResponseEntityAndBytesUntouched() throws Exception {
		mvc.perform(get("/raw")).andExpect(content().string("raw"));
		mvc.perform(get("/bytes")).andExpect(content().string("bytes"));
	}

	@Test
	void rendersExceptionsAsJson() throws Exception {
		mvc.perform(get("/user")).andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.msg").value("name is empty")).andExpect(jsonPath("$.code").value("E_NAME"))
				.andExpect(jsonPath("$.detail[0].methodName").value("user"));
		// NumberFormatException has no code, so the code field must be absent while detail is
		// still expected to be an array.
		mvc.perform(get("/number?value=x")).andExpect(jsonPath("$.success").value(false))
				.andExpect(jsonPath("$.msg").value("For input string: \"x\"")).andExpect(jsonPath("$.code").doesNotExist())
				.andExpect(jsonPath("$.detail").isArray());
	}
}
